/* Stand-in for MultiThreadDownload (com.aspsine.multithreaddownload), which no registry serves: only the members this app calls, written from its callers (util/InitManager, FilePreviewActivity, ChatAdapter) and for ui.service.ChatService. */
package com.aspsine.multithreaddownload;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP on a thread pool, one per tag. The data goes to folder/name +
 * ".download" and is renamed to folder/name when complete; a paused or failed download keeps
 * that part, and the next download call for the same file asks the server for the rest (Range)
 * or starts over when the server sends the whole file.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();
    private static final String PART_SUFFIX = ".download";

    private ExecutorService executor;
    private Handler mainHandler;
    /** Downloads queued or running, by tag. */
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    private final Map<String, DownloadInfo> infos = new ConcurrentHashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Must run once before the first download.
     */
    public void init(Context context, DownloadConfiguration configuration) {
        executor = Executors.newFixedThreadPool(configuration.getParallelDownloads());
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Starts, or resumes, downloading request under tag. Does nothing while that tag runs.
     */
    public void download(DownloadRequest request, String tag, CallBack callBack) {
        if (isRunning(tag)) return;
        DownloadInfo info = infos.get(tag);
        if (info == null) {
            info = new DownloadInfo();
            infos.put(tag, info);
        }
        DownloadTask task = new DownloadTask(request, tag, info, callBack);
        tasks.put(tag, task);
        executor.execute(task);
    }

    /**
     * Whether the download under tag is queued or running (false once paused).
     */
    public boolean isRunning(String tag) {
        return tasks.containsKey(tag);
    }

    /**
     * Stops the download under tag; its callback gets onDownloadPaused.
     */
    public void pause(String tag) {
        DownloadTask task = tasks.remove(tag);
        if (task != null) task.paused = true;
    }

    /**
     * Progress of the download under tag, or null when none was started in this process.
     */
    public DownloadInfo getDownloadInfo(String tag) {
        return infos.get(tag);
    }

    private class DownloadTask implements Runnable {
        private final DownloadRequest request;
        private final String tag;
        private final DownloadInfo info;
        private final CallBack callBack;
        volatile boolean paused;

        DownloadTask(DownloadRequest request, String tag, DownloadInfo info, CallBack callBack) {
            this.request = request;
            this.tag = tag;
            this.info = info;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            // A task resumed right after a pause waits here until the paused one has let go of
            // the file.
            synchronized (info) {
                try {
                    if (fetch()) {
                        tasks.remove(tag, this);
                        mainHandler.post(callBack::onCompleted);
                    } else {
                        mainHandler.post(callBack::onDownloadPaused);
                    }
                } catch (IOException e) {
                    tasks.remove(tag, this);
                    mainHandler.post(() -> callBack.onFailed(new DownloadException(e.getMessage(), e)));
                }
            }
        }

        /**
         * Returns true when the file is complete, false when paused.
         */
        private boolean fetch() throws IOException {
            if (paused) return false;
            request.folder.mkdirs();
            File part = new File(request.folder, request.name + PART_SUFFIX);
            long start = part.length();
            HttpURLConnection connection = (HttpURLConnection) new URL(request.uri).openConnection();
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (start > 0) connection.setRequestProperty("Range", "bytes=" + start + "-");
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    start = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    // A part the server won't continue (e.g. 416) is dropped, so the next try
                    // starts over.
                    if (start > 0) part.delete();
                    throw new IOException("HTTP " + code + " for " + request.uri);
                }
                String contentLength = connection.getHeaderField("Content-Length");
                info.finished = start;
                info.length = contentLength == null ? -1 : start + Long.parseLong(contentLength);
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(part, start > 0)) {
                    byte[] buffer = new byte[8192];
                    int lastProgress = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (paused) return false;
                        out.write(buffer, 0, read);
                        info.finished += read;
                        int progress = info.getProgress();
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            long finished = info.finished;
                            long total = info.length;
                            mainHandler.post(() -> callBack.onProgress(finished, total, progress));
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
            File target = new File(request.folder, request.name);
            target.delete();
            if (!part.renameTo(target)) throw new IOException("can't rename " + part + " to " + target);
            info.length = info.finished;
            return true;
        }
    }
}
