/* Stand-in for XPopup (com.lxj:xpopup), which no registry serves: only the members this app calls, written from its callers. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A small list opened at the point last touched on the builder's watched view (centred when
 * there is none). A row layout bound with bindItemLayout must name its text view tv_text. Icons
 * are not drawn: the app passes none.
 */
public class AttachListPopupView extends BasePopupView {

    private final String[] data;
    private final OnSelectListener selectListener;
    private int bindItemLayoutId;

    public AttachListPopupView(Context context, String[] data, int[] iconIds, OnSelectListener selectListener) {
        super(context);
        this.data = data;
        this.selectListener = selectListener;
    }

    /**
     * Uses an app layout for each row instead of the built-in one.
     */
    public AttachListPopupView bindItemLayout(int itemLayoutId) {
        bindItemLayoutId = itemLayoutId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected View createPopupContent() {
        Context context = getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackground(PopupViews.card(context, Color.WHITE));
        list.setElevation(PopupViews.dp(context, 4));
        for (int i = 0; i < data.length; i++) {
            View row;
            if (bindItemLayoutId != 0) {
                row = LayoutInflater.from(context).inflate(bindItemLayoutId, list, false);
                TextView textView = PopupViews.findByName(row, "tv_text");
                textView.setText(data[i]);
            } else {
                row = PopupViews.textRow(context, data[i], Color.BLACK);
            }
            PopupViews.onSelect(row, this, selectListener, i, data[i]);
            list.addView(row);
        }
        return list;
    }

    @Override
    protected int getPopupGravity() {
        return popupInfo.touchPoint == null ? Gravity.CENTER : Gravity.TOP | Gravity.START;
    }

    @Override
    protected void onShow() {
        super.onShow();
        PointF touch = popupInfo.touchPoint;
        if (touch == null) return;
        // Placed once the layer and the list have their sizes: below and right of the touch,
        // moved back inside the layer where it would overflow.
        post(() -> {
            View list = getChildAt(0);
            int[] layer = new int[2];
            getLocationOnScreen(layer);
            float x = touch.x - layer[0];
            float y = touch.y - layer[1];
            if (x + list.getWidth() > getWidth()) x = getWidth() - list.getWidth();
            if (y + list.getHeight() > getHeight()) y -= list.getHeight();
            list.setX(Math.max(0, x));
            list.setY(Math.max(0, y));
        });
    }
}
