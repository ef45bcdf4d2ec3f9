/*
 * Empty-state view for LoadSir that reuses the generic empty layout and, each time it is attached,
 * sets the title to a fixed "no latest information yet" message.
 */
package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.briveria.mobilecockpit.R;

public class NewestEmptyCallback extends Callback {


    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        ((TextView) view.findViewById(R.id.title_view)).setText("暂无最新信息");
    }
}
