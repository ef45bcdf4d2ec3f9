/* Stand-in for LFilePicker (com.leon:lfilepicker), which no registry serves: only the members this app calls, written from its callers. */
package com.leon.lfilepickerlibrary.utils;

/**
 * Result key of the file picker.
 */
public final class Constant {

    /** Result Intent key of the picked paths, an ArrayList of String. */
    public static final String RESULT_INFO = "paths";

    private Constant() {
    }
}
