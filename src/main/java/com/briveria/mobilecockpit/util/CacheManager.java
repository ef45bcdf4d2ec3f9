package com.briveria.mobilecockpit.util;

import android.content.Context;

import com.briveria.mobilecockpit.App;

import java.io.File;

/**
 * The app's folders, under Constants.CACHE_PATH in its own external storage (internal storage
 * when no external storage is mounted). Each folder is created when asked for.
 */
public class CacheManager {

    private static final String PICTURE_DIR = "picture";
    private static final String FILE_DIR = "file";

    /**
     * 图片压缩缓存目录: in the cache dir, so the system may clear it.
     */
    public static String getPictureCacheDirPath() {
        Context context = App.getInstance();
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return makeDir(root, PICTURE_DIR);
    }

    /**
     * 文件目录: chat files and files received from other apps; in the files dir, so they stay.
     */
    public static String getFileCachePath() {
        Context context = App.getInstance();
        File root = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        return makeDir(root, FILE_DIR);
    }

    private static String makeDir(File root, String name) {
        File dir = new File(new File(root, Constants.CACHE_PATH), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
