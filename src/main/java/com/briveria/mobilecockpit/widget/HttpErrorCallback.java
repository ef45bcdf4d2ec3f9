package com.briveria.mobilecockpit.widget;

import com.kingja.loadsir.callback.Callback;
import com.briveria.mobilecockpit.R;

/**
 * 服务器错误
 */
public class HttpErrorCallback extends Callback {
    /**
     * LoadSir shows this layout when a request fails (code 101); tapping it reloads.
     */
    @Override
    protected int onCreateView() {
        return R.layout.layout_http_error;
    }
}
