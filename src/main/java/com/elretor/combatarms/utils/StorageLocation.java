/*
 * Wraps a storage folder; canWrite is false for a null folder, which getExternalFilesDir gives
 * when storage is unavailable.
 */
package com.elretor.combatarms.utils;

import java.io.File;

/**
 * A folder that folios are stored in.
 */
public class StorageLocation {
    private final File _root;

    public StorageLocation(File root) {
        _root = root;
    }

    public boolean canWrite() {
        return _root != null && _root.canWrite();
    }
}
