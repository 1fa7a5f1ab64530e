/*
 * Declares DownloadManager, an interface that has no methods.
 */
package com.elretor.combatarms.library.operation;

public interface DownloadManager {
}
