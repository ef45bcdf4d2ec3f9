/* Stand-in for XPopup (com.lxj:xpopup), which no registry serves: only the members this app calls, written from its callers. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A popup whose content spans the width of the screen at its bottom edge.
 */
public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createPopupContent() {
        View content = super.createPopupContent();
        content.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return content;
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
