/* Stand-in for XPopup (com.lxj:xpopup), which no registry serves: only the members this app calls, written from its callers. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A spinner with an optional line of text. Taps around it are swallowed (they neither reach the
 * screen below nor close it); the back key or dismiss() closes it.
 */
public class LoadingPopupView extends BasePopupView {

    private final String title;

    public LoadingPopupView(Context context, String title) {
        super(context);
        this.title = title;
        setOnClickListener(null);
    }

    @Override
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected View createPopupContent() {
        Context context = getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setBackground(PopupViews.card(context, 0xCC000000));
        int padding = PopupViews.dp(context, 20);
        card.setPadding(padding, padding, padding, padding);
        card.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(title)) {
            card.addView(PopupViews.textRow(context, title, Color.WHITE));
        }
        return card;
    }
}
