package com.briveria.mobilecockpit.widget;

import com.kingja.loadsir.callback.Callback;
import com.briveria.mobilecockpit.R;

/**
 * 加载中
 */
public class LoadingCallback extends Callback {
    /**
     * LoadSir shows this layout while loading (code 103, and the default page).
     */
    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
