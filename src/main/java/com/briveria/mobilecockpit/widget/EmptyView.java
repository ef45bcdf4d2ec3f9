/*
 * A LinearLayout that inflates the empty-data layout into itself and shows the given text in its
 * title view.
 */
package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveria.mobilecockpit.R;

/**
 * 空数据View
 */
public class EmptyView extends LinearLayout {
    String title;
    TextView titleView;

    public EmptyView(Context context, String title) {
        super(context);
        this.title = title;
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true the call returns this view, so the lookup finds the inflated
        // child.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_empty, this, true);
        titleView = rootView.findViewById(R.id.title_view);
        titleView.setText(title);
    }
}
