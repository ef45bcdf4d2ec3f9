/*
 * Wraps Toast.makeText for string or resource messages. Every overload ends in the first one; the
 * message-only forms pick a long or short duration.
 */
package com.briveria.mobilecockpit.util;

import android.content.Context;
import android.widget.Toast;

public class ToastFactory implements NoProguard {

    public static void showToast(Context context, final String msg, final int length) {
        Toast.makeText(context, msg, length).show();
    }

    /**
     * The resource id is resolved through the context before the toast is shown.
     */
    public static void showToast(Context context, final int resId, final int length) {
        showToast(context, context.getString(resId), length);
    }

    public static void showToast(Context context, final String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showShortToast(Context context, final String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }
}
