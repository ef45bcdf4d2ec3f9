/* Stand-in for MultiThreadDownload (com.aspsine.multithreaddownload), which no registry serves: only the members this app calls, written from its callers (util/InitManager, FilePreviewActivity, ChatAdapter) and for ui.service.ChatService. */
package com.aspsine.multithreaddownload;

/**
 * Thread limits of the DownloadManager. Each file is fetched over one connection (resumed with
 * a Range request), so maxThreadNum / threadNum files download at once.
 */
public class DownloadConfiguration {

    private int maxThreadNum = 10;
    private int threadNum = 3;

    /**
     * Threads all downloads together may use.
     */
    public void setMaxThreadNum(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
    }

    /**
     * Threads one download is given.
     */
    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }

    /** How many files download at the same time. */
    int getParallelDownloads() {
        return Math.max(1, maxThreadNum / threadNum);
    }
}
