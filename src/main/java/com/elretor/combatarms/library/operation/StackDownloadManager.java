/*
 * Declares StackDownloadManager, a DownloadManager whose constructor takes the application but
 * keeps nothing.
 */
package com.elretor.combatarms.library.operation;

import com.elretor.combatarms.MainApplication;

public class StackDownloadManager implements DownloadManager {
    public StackDownloadManager(MainApplication application) {
    }
}
