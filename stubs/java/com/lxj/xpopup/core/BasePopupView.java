/* Stand-in for XPopup (com.lxj:xpopup), which no registry serves: only the members this app calls, written from its callers. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup shown as a full-size layer over the activity's content view. The popup content sits
 * inside it; a tap on the layer around the content or the back key closes the popup.
 */
public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    /** Set by the XPopup.Builder that shows this popup. */
    public PopupInfo popupInfo = new PopupInfo();

    private boolean contentCreated;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> dismiss());
        setFocusableInTouchMode(true);
    }

    /**
     * Layout of the popup content.
     */
    protected abstract int getImplLayoutId();

    /**
     * Builds the popup content; by default inflates getImplLayoutId().
     */
    protected View createPopupContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /**
     * Where the content sits inside the layer.
     */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /**
     * Called once, after the content was added and before the popup shows the first time.
     */
    protected void initPopupContent() {
    }

    /**
     * Called each time the popup has been put over the activity.
     */
    protected void onShow() {
    }

    public BasePopupView show() {
        if (getParent() != null) return this;
        if (!contentCreated) {
            View content = createPopupContent();
            LayoutParams params = content.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) content.getLayoutParams()
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = getPopupGravity();
            // Taps on the content stay there instead of closing the popup.
            content.setClickable(true);
            addView(content, params);
            contentCreated = true;
            initPopupContent();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        ViewGroup root = findActivity(getContext()).findViewById(android.R.id.content);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("XPopup needs an Activity context");
    }
}
