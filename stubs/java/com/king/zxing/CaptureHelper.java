/* Stand-in for zxing-lite 1.x (com.king.zxing), which no registry serves: only the members this app calls, written from its callers. A plain stand-in for the camera scanner: there is no camera or decoder here; decoded text is handed in through CaptureHelper.decode(String). */
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * Runs the scan for an activity: between onResume and onPause, and until a result stops it, a
 * text handed to decode(String) goes to the OnCaptureCallback as a camera decode would. After a
 * result decoding stays stopped until restartPreviewAndDecode(), unless continuousScan and
 * autoRestartPreviewAndDecode are both on. With vibrate on, each result vibrates the device
 * (android.permission.VIBRATE).
 */
public class CaptureHelper {

    private final Activity activity;
    private OnCaptureCallback onCaptureCallback;
    private boolean vibrate;
    private boolean continuousScan;
    private boolean autoRestartPreviewAndDecode = true;
    private boolean resumed;
    private boolean decoding;

    /**
     * surfaceView and viewfinderView are the camera preview and its frame; without a camera the
     * preview stays empty.
     */
    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this.activity = activity;
    }

    public void setOnCaptureCallback(OnCaptureCallback onCaptureCallback) {
        this.onCaptureCallback = onCaptureCallback;
    }

    /**
     * Arms decoding; the activity's onCreate.
     */
    public void onCreate() {
        decoding = true;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        decoding = false;
    }

    /**
     * Pinch zoom of the camera; without a camera nothing to zoom, so the touch is not used.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /**
     * Scan area option of the camera decoder; no decoder here, so it changes nothing.
     */
    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        return this;
    }

    /**
     * Barcode orientation option of the camera decoder; no decoder here, so it changes nothing.
     */
    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public CaptureHelper autoRestartPreviewAndDecode(boolean autoRestartPreviewAndDecode) {
        this.autoRestartPreviewAndDecode = autoRestartPreviewAndDecode;
        return this;
    }

    /**
     * Decodes again after a result.
     */
    public void restartPreviewAndDecode() {
        decoding = true;
    }

    /**
     * The stand-in's entry point for a decoded text (from a run or a test, in place of the
     * camera). Returns false and drops the text while the helper is not decoding (paused, or
     * stopped after a result); otherwise delivers it like a decode and returns true.
     */
    public boolean decode(String text) {
        if (!resumed || !decoding) return false;
        decoding = false;
        if (vibrate) {
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
        }
        boolean handled = onCaptureCallback != null && onCaptureCallback.onResultCallback(text);
        if (!handled && continuousScan && autoRestartPreviewAndDecode) {
            decoding = true;
        }
        return true;
    }
}
