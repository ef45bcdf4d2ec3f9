/* Stand-in for MultiThreadDownload (com.aspsine.multithreaddownload), which no registry serves: only the members this app calls, written from its callers (util/InitManager, FilePreviewActivity, ChatAdapter) and for ui.service.ChatService. */
package com.aspsine.multithreaddownload;

/**
 * Progress of the download under one tag; kept after a pause or the end, for this process's
 * lifetime.
 */
public class DownloadInfo {

    /** Bytes on disk. */
    volatile long finished;
    /** Size of the whole file, -1 while unknown. */
    volatile long length = -1;

    /**
     * Percent done, 0 while the size is unknown.
     */
    public int getProgress() {
        return length > 0 ? (int) (finished * 100 / length) : 0;
    }
}
