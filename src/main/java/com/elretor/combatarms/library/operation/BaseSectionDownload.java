/*
 * Declares BaseSectionDownload, which holds only a statically injected DownloadManager.
 */
package com.elretor.combatarms.library.operation;

import javax.inject.Inject;

public class BaseSectionDownload {
    @Inject
    static DownloadManager _downloadManager;
}
