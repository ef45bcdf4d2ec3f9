/*
 * Acts as an invisible hand-off for files opened from outside the app. It passes the incoming
 * intent's data URI to HomeActivity with start_page set to 2, then finishes. Only the data URI is
 * copied; other extras on the incoming intent are not forwarded.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 外部文件打开 中转站
 */
public class ExternalFileReceiverActivity extends AppCompatActivity  {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No title, and touches pass through to windows behind without this window taking focus,
        // since it closes at once.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        Intent intent = getIntent();
        toHomeActivity(intent);
    }

    private void toHomeActivity(Intent intent) {
        Intent toIntent = new Intent(this, HomeActivity.class);
        toIntent.setData(intent.getData());
        toIntent.putExtra("start_page", 2);
        startActivity(toIntent);
        finish();
    }

    /**
     * A new intent reaching a running instance is forwarded to HomeActivity the same way.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        toHomeActivity(intent);
    }
}
