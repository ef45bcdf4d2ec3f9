/* Stand-in for MultiThreadDownload (com.aspsine.multithreaddownload), which no registry serves: only the members this app calls, written from its callers (util/InitManager, FilePreviewActivity, ChatAdapter) and for ui.service.ChatService. */
package com.aspsine.multithreaddownload;

/**
 * Why a download failed: an I/O error or an HTTP status other than 200 / 206.
 */
public class DownloadException extends Exception {

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
