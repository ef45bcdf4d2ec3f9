/*
 * Reacts to each connectivity broadcast it receives; with no network available it does nothing.
 */
package com.briveria.mobilecockpit.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briveria.mobilecockpit.socket.SocketClient;
import com.briveria.mobilecockpit.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 网络状态变化监听（HomeActivity注册）：网络恢复时重连聊天，并通知"30001"继续未完成的下载
 */
public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Utils.isNetworkAvailable()) {
            // Runs again on every broadcast that finds a network, so connect may be called while
            // already connected.
            SocketClient.getInstance().connect();
            LiveEventBus.get().with("30001").post(true);
        }
    }
}
