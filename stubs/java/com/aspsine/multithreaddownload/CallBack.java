/* Stand-in for MultiThreadDownload (com.aspsine.multithreaddownload), which no registry serves: only the members this app calls, written from its callers (util/InitManager, FilePreviewActivity, ChatAdapter) and for ui.service.ChatService. */
package com.aspsine.multithreaddownload;

/**
 * Events of one download, called on the main thread.
 */
public interface CallBack {

    /**
     * Bytes on disk, whole size (-1 while unknown) and percent done; called when the percent
     * changes.
     */
    void onProgress(long finished, long total, int progress);

    /** The file is complete under folder/name. */
    void onCompleted();

    /** Stopped by pause; the part downloaded so far stays for the next download call. */
    void onDownloadPaused();

    void onFailed(DownloadException e);
}
