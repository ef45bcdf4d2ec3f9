/* Stand-in for LFilePicker (com.leon:lfilepicker), which no registry serves: only the members this app calls, written from its callers. */
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

/**
 * Opens LFilePickerActivity for a result; the picked paths come back under
 * Constant.RESULT_INFO.
 */
public class LFilePicker {

    private Activity activity;
    private int requestCode;
    private final Intent intent = new Intent();

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Style the picker's activity uses as its theme.
     */
    public LFilePicker withTheme(int theme) {
        intent.putExtra(LFilePickerActivity.EXTRA_THEME, theme);
        return this;
    }

    /**
     * Text appearance of the picker's title.
     */
    public LFilePicker withTitleStyle(int style) {
        intent.putExtra(LFilePickerActivity.EXTRA_TITLE_STYLE, style);
        return this;
    }

    /**
     * true picks files, false picks the folder shown.
     */
    public LFilePicker withChooseMode(boolean chooseFile) {
        intent.putExtra(LFilePickerActivity.EXTRA_CHOOSE_FILE, chooseFile);
        return this;
    }

    /**
     * true lets the user tick several files; false returns the first file tapped.
     */
    public LFilePicker withMutilyMode(boolean multiple) {
        intent.putExtra(LFilePickerActivity.EXTRA_MULTIPLE, multiple);
        return this;
    }

    /**
     * The picker has one icon style, 0.
     */
    public LFilePicker withIconStyle(int iconStyle) {
        return this;
    }

    /**
     * Folder shown first; without it, the external storage root.
     */
    public LFilePicker withStartPath(String startPath) {
        intent.putExtra(LFilePickerActivity.EXTRA_START_PATH, startPath);
        return this;
    }

    /**
     * Message shown when the user confirms with nothing ticked.
     */
    public LFilePicker withNotFoundBooks(String message) {
        intent.putExtra(LFilePickerActivity.EXTRA_NOT_FOUND, message);
        return this;
    }

    /**
     * Extensions (without the dot) of the files listed; folders are always listed.
     */
    public LFilePicker withFileFilter(String[] extensions) {
        intent.putExtra(LFilePickerActivity.EXTRA_FILTER, extensions);
        return this;
    }

    public void start() {
        intent.setClass(activity, LFilePickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
