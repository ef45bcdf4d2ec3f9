/*
 * Filters repeated clicks through one shared instance. isFastDoubleClick reports whether a call
 * comes less than a second after the last accepted one, and ignoreController lets the next call
 * through unchecked.
 */
package com.briveria.mobilecockpit.util;

public class WidgetClickController {

    private static final int MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime;
    private boolean ignoreMe = false;
    private static WidgetClickController mInstance;

    public static WidgetClickController getInstance() {
        if (mInstance == null) {
            mInstance = new WidgetClickController();
        }
        return mInstance;
    }

    private WidgetClickController() {

    }

    public synchronized void ignoreController() {
        ignoreMe = true;
    }

    public synchronized boolean isFastDoubleClick() {
        if (ignoreMe) {
            // The bypass works only once and does not record lastClickTime, so the timing window
            // still runs from the click accepted before it.
            ignoreMe = false;
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long timeDuration = currentTime - lastClickTime;

        // For example, after a click is accepted at 0 ms, calls at 400 and 900 ms return true and
        // leave lastClickTime unchanged, while a call at 1000 ms is accepted. A zero or negative
        // gap counts as accepted.
        if (timeDuration > 0 && timeDuration < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

}
