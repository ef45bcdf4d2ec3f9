/*
 * Opens when a push notification is tapped. The window is made non-focusable and not touch-modal
 * so it takes no input. onMessage parses the intent's "body" extra as a JSON UMessage, passes it
 * to NotificationUtil.handleClick, and then finishes.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.briveria.mobilecockpit.util.NotificationUtil;
import com.orhanobut.logger.Logger;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

public class MiPushActivity extends UmengNotifyClickActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String message = intent.getStringExtra("body");
        Logger.e(message);
        Gson gson = new Gson();
        UMessage msg = null;
        try {
            // A body that fails to parse is ignored, leaving msg null so no click handling runs; a
            // null body also yields null from Gson.
            msg = gson.fromJson(message, UMessage.class);
        } catch (Exception e) {

        }
        if(msg!=null){
            NotificationUtil.handleClick(MiPushActivity.this, msg);
        }
        // finish runs whether or not a message was handled, so this screen never stays open.
        finish();
    }
}
