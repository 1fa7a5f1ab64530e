/*
 * Base of library content, holding a modification key, an installed flag stored in the database,
 * and a change signal. Keyed setters call checkKey, which compares by identity, so only the exact
 * key object the content was built with is accepted. changed is called after each change of state
 * to notify listeners.
 */
package com.elretor.combatarms.model;

import com.elretor.combatarms.signal.Signal;
import com.elretor.combatarms.utils.ModificationKey;
import com.j256.ormlite.field.DatabaseField;

/**
 * Content of the library. Its keyed setters take the content's own modification key and refuse any other.
 */
public abstract class ContentImpl {
    private final ModificationKey modificationKey;
    private final Signal<ContentImpl> _changedSignal = new Signal<ContentImpl>();

    @DatabaseField
    private boolean _installed;

    /**
     * For ORMLite: the content gets a key of its own.
     */
    protected ContentImpl() {
        this(new ModificationKey());
    }

    protected ContentImpl(ModificationKey key) {
        modificationKey = key;
    }

    public abstract String getId();

    /**
     * The content's key in the database.
     */
    public abstract String getLocalStorageId();

    public boolean isInstalled() {
        return _installed;
    }

    public void setInstalled(ModificationKey key, boolean installed) {
        checkKey(key);
        _installed = installed;
        // The signal goes out only after the key check has passed and the new value is set.
        changed();
    }

    /**
     * Dispatched after every change of the content.
     */
    public Signal<ContentImpl> getChangedSignal() {
        return _changedSignal;
    }

    protected void checkKey(ModificationKey key) {
        // Compares identity, not equality, so an equal but different key object is refused.
        if (key != modificationKey) {
            throw new IllegalArgumentException("Not the modification key of " + getLocalStorageId());
        }
    }

    protected void changed() {
        _changedSignal.dispatch(this);
    }
}
