/* Stand-in for XPopup (com.lxj:xpopup), which no registry serves: shared view-building for the popups below. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Builds the parts of the popups that have no bound layout.
 */
final class PopupViews {

    private PopupViews() {
    }

    static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** A rounded background of the given colour. */
    static GradientDrawable card(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(context, 8));
        return drawable;
    }

    /** A list row or a button: centred text with some padding. */
    static TextView textRow(Context context, CharSequence text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int padding = dp(context, 14);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** A tap on row closes popup, then hands listener the item at position. */
    static void onSelect(View row, BasePopupView popup, OnSelectListener listener, int position, String text) {
        row.setOnClickListener(v -> {
            popup.dismiss();
            if (listener != null) listener.onSelect(position, text);
        });
    }

    /** Looks up a view of a bound app layout by its id name. */
    static <T extends View> T findByName(View root, String idName) {
        Context context = root.getContext();
        return root.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
    }
}
