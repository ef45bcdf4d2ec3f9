/* Stand-in for LFilePicker (com.leon:lfilepicker), which no registry serves: only the members this app calls, written from its callers. */
package com.leon.lfilepickerlibrary.utils;

import java.text.DecimalFormat;

/**
 * File helpers of the picker.
 */
public final class FileUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileUtils() {
    }

    /**
     * A size for people, e.g. 0 -> "0 B", 1536 -> "1.5 KB", 5242880 -> "5 MB".
     */
    public static String getReadableFileSize(long size) {
        if (size <= 0) return "0 B";
        int unit = Math.min((int) (Math.log10(size) / Math.log10(1024)), UNITS.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, unit)) + " " + UNITS[unit];
    }
}
