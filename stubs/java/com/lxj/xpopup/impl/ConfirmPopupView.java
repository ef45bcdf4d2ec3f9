/* Stand-in for XPopup (com.lxj:xpopup), which no registry serves: only the members this app calls, written from its callers. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * A centred card with a title, a content line and cancel / confirm buttons. A layout bound with
 * bindLayout must name its views tv_title, tv_content, tv_cancel and tv_confirm. Empty button
 * texts keep the defaults "取消" and "确定"; an empty content hides its line.
 */
public class ConfirmPopupView extends BasePopupView {

    private final String title;
    private final String content;
    private final String cancelText;
    private final String confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;
    private int bindLayoutId;

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;

    public ConfirmPopupView(Context context, String title, String content, String cancelText, String confirmText,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    /**
     * Uses an app layout for the card instead of the built-in one.
     */
    public ConfirmPopupView bindLayout(int layoutId) {
        bindLayoutId = layoutId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createPopupContent() {
        if (bindLayoutId != 0) {
            View root = super.createPopupContent();
            titleView = PopupViews.findByName(root, "tv_title");
            contentView = PopupViews.findByName(root, "tv_content");
            cancelView = PopupViews.findByName(root, "tv_cancel");
            confirmView = PopupViews.findByName(root, "tv_confirm");
            return root;
        }
        Context context = getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(PopupViews.card(context, Color.WHITE));
        int padding = PopupViews.dp(context, 20);
        card.setPadding(padding, padding, padding, 0);
        card.setLayoutParams(new LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.8f), LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        card.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextColor(0xFF666666);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setPadding(0, PopupViews.dp(context, 12), 0, 0);
        card.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, PopupViews.dp(context, 8), 0, 0);
        cancelView = PopupViews.textRow(context, "取消", 0xFF666666);
        confirmView = PopupViews.textRow(context, "确定", 0xFF1A73E8);
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        card.addView(buttons);
        return card;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(cancelText)) cancelView.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) confirmView.setText(confirmText);
        cancelView.setVisibility(isHideCancel ? GONE : VISIBLE);
        // This stub closes the popup before calling the cancel or confirm listener, and always
        // closes it on confirm; XPopup calls the listener first and then closes, closing on
        // confirm only when its autoDismiss option is on.
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
    }
}
