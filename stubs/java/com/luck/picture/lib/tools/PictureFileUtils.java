/* Stand-in for PictureSelector 2.x (com.github.LuckSiege), which no registry serves: only the members this app calls, written from its callers. */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/**
 * The picker's own cache folders, where it keeps its copies when no compressSavePath is given.
 */
public final class PictureFileUtils {

    /** Folder under the external cache dir (or the internal one without external storage). */
    public static final String CACHE_FOLDER = "picture_selector";

    private PictureFileUtils() {
    }

    /** Deletes the picker's files under the external cache dir. */
    public static void deleteExternalCacheDirFile(Context context) {
        File base = context.getExternalCacheDir();
        if (base != null) deleteFiles(new File(base, CACHE_FOLDER));
    }

    /** Deletes the picker's files under the internal cache dir. */
    public static void deleteCacheDirFile(Context context) {
        deleteFiles(new File(context.getCacheDir(), CACHE_FOLDER));
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}
