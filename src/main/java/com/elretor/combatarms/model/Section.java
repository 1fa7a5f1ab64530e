/*
 * Holds a PersistenceManager in a static field filled by static injection.
 */
package com.elretor.combatarms.model;

import com.elretor.combatarms.persistence.PersistenceManager;

import javax.inject.Inject;

public class Section {
    @Inject
    static PersistenceManager _persistenceManager;
}
