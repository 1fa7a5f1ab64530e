/*
 * Declares FolioArchive, which holds only a statically injected PersistenceManager.
 */
package com.elretor.combatarms.library.operation;

import com.elretor.combatarms.persistence.PersistenceManager;

import javax.inject.Inject;

public class FolioArchive {
    @Inject
    static PersistenceManager _persistenceManager;
}
