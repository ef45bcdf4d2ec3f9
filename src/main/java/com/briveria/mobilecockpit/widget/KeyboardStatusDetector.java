package com.briveria.mobilecockpit.widget;

import android.graphics.Rect;
import android.view.View;

/**
 * Tells its listener when the soft keyboard shows or hides, read from how much of the window's
 * root view the visible display frame leaves uncovered.
 */
public class KeyboardStatusDetector {

    private KeyboardVisibilityListener mVisibilityListener;

    private boolean keyboardVisible = false;

    /**
     * Watches every layout pass of v's tree. The keyboard counts as shown when it hides more than a
     * quarter of the root view; the listener hears only changes, so it gets true on show and false
     * on hide.
     */
    public KeyboardStatusDetector registerView(final View v) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            v.getWindowVisibleDisplayFrame(r);
            int rootHeight = v.getRootView().getHeight();
            int heightDiff = rootHeight - (r.bottom - r.top);
            boolean visible = heightDiff > rootHeight / 4;
            if (visible != keyboardVisible) {
                keyboardVisible = visible;
                mVisibilityListener.onVisibilityChanged(visible);
            }
        });
        return this;
    }

    public KeyboardStatusDetector setVisibilityListener(KeyboardVisibilityListener listener) {
        mVisibilityListener = listener;
        return this;
    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean keyboardVisible);
    }
}
