/*
 * Loads every stored folio into a signaling map keyed by folio id when it is created, and hands
 * that one map to callers so they can read it or follow its changes. If loading from the database
 * fails, the error is logged and the library starts without the stored folios.
 */
package com.elretor.combatarms.library.model;

import com.elretor.combatarms.debug.log.DpsLog;
import com.elretor.combatarms.debug.log.DpsLogCategory;
import com.elretor.combatarms.model.Folio;
import com.elretor.combatarms.persistence.PersistenceManager;
import com.elretor.combatarms.signal.collection.SignalingHashMap;
import com.elretor.combatarms.signal.collection.SignalingMap;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folios of the library, by id, starting with those stored.
 */
@Singleton
public class LibraryModel {
    private final SignalingMap<String, Folio> _folios = new SignalingHashMap<String, Folio>();

    @Inject
    public LibraryModel(PersistenceManager persistenceManager) {
        try {
            for (Folio folio : persistenceManager.loadFolios()) {
                // A later folio with the same id replaces the earlier one.
                _folios.put(folio.getId(), folio);
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e);
        }
    }

    public SignalingMap<String, Folio> getFolios() {
        return _folios;
    }
}
