/* Stand-in for zxing-lite 1.x (com.king.zxing), which no registry serves: only the members this app calls, written from its callers. A plain stand-in for the camera scanner: there is no camera or decoder here; decoded text is handed in through CaptureHelper.decode(String). */
package com.king.zxing;

/**
 * Gets each decoded text.
 */
public interface OnCaptureCallback {

    /**
     * Returns true when the result was handled here; false leaves it to CaptureHelper's own
     * handling (restart decoding when continuous scan and auto restart are both on).
     */
    boolean onResultCallback(String result);
}
