/*
 * Supplies the empty-data layout as a LoadSir callback state view.
 */
package com.briveria.mobilecockpit.widget;

import com.kingja.loadsir.callback.Callback;
import com.briveria.mobilecockpit.R;

/**
 * 空数据
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }

}
