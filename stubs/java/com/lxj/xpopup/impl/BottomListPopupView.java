/* Stand-in for XPopup (com.lxj:xpopup), which no registry serves: only the members this app calls, written from its callers. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A list of choices at the bottom of the screen, under an optional title, with a cancel row.
 */
public class BottomListPopupView extends BottomPopupView {

    private final String title;
    private final String[] data;
    private final OnSelectListener selectListener;

    public BottomListPopupView(Context context, String title, String[] data, OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.selectListener = selectListener;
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
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(title)) {
            list.addView(PopupViews.textRow(context, title, 0xFF999999));
        }
        for (int i = 0; i < data.length; i++) {
            View row = PopupViews.textRow(context, data[i], Color.BLACK);
            PopupViews.onSelect(row, this, selectListener, i, data[i]);
            list.addView(row);
        }
        View cancel = PopupViews.textRow(context, "取消", 0xFF666666);
        cancel.setOnClickListener(v -> dismiss());
        list.addView(cancel);
        return list;
    }
}
