/* Stand-in for XPopup (com.lxj:xpopup), which no registry serves: only the members this app calls, written from its callers. */
package com.lxj.xpopup.core;

import android.graphics.PointF;

/**
 * Options an XPopup.Builder hands to the popups it makes.
 */
public class PopupInfo {
    /** Dims the activity behind the popup. */
    public boolean hasShadowBg = true;
    /** Screen point of the last touch on the builder's watched view, or null. */
    public PointF touchPoint;
}
