/*
 * Error-state view for the LoadSir library: it supplies the network-error layout and keeps a
 * reference to its title TextView once the view is built, so setTitle can replace the text later.
 */
package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.briveria.mobilecockpit.R;

public class NetBreakCallback extends Callback {

    TextView titleView;
    private String title;

    @Override
    protected int onCreateView() {
        return R.layout.layout_net_error;
    }

    /**
     * Works only after onViewCreate has assigned titleView; a null or empty title keeps the
     * layout's own text.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        titleView = view.findViewById(R.id.title_view);
    }
}
