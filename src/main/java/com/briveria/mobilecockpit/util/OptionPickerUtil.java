/*
 * Declares a static single-column picker entry point keyed by a title string, and two callbacks
 * that report one or several picked strings.
 */
package com.briveria.mobilecockpit.util;

import android.content.Context;
import android.content.res.Resources;

public class OptionPickerUtil {
    /**
     * 单列选择器
     */
    public static void showSinglePickerViewFromLocal(Context context, String strTitle, String strSelect, SelectedListener selectedListener) {
        Resources mResources = context.getResources();
        // Switching on a String throws NullPointerException when strTitle is null.
        switch (strTitle) {

        }
    }

    public interface SelectedListener {
        void onSelected(String strSelected);
    }

    public interface ArgsSelectedListener {
        void onselected(String... strSelecteds);
    }
}
