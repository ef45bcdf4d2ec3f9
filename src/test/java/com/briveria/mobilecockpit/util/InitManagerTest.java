/*
 * Feeds push messages straight to the message handler and click handler that PushAgent holds after
 * InitManager.initUmeng, with the app in the background. Each message is built by push() in the
 * shape the push service delivers. The notice test checks the notification the handler builds,
 * then the activities its click starts and that the notification is cleared. The message test
 * checks the built notification and the chat tab its click opens, both from the push handlers and
 * from MiPushActivity. The @Before method sets up the process and activity state both tests depend
 * on.
 */
package com.briveria.mobilecockpit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Binder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.activity.LoginActivity;
import com.briveria.mobilecockpit.ui.activity.MiPushActivity;
import com.briveria.mobilecockpit.ui.activity.NotificationDetailActivity;
import com.briveria.mobilecockpit.ui.activity.NotificationListActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J34: a push handed to the handlers InitManager.initUmeng registers, as the push service would,
 * while the app is in the background.
 */
public class InitManagerTest extends AppTest {
    private Application app;
    private NotificationManager manager;

    /**
     * Runs before each test, in this order: utilcode is initialised, the service binding is
     * answered, the login screen is started and the app is sent to the background.
     */
    @Before
    public void appInBackground() {
        // what utilcode's provider in the manifest does when the process starts
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        app = RuntimeEnvironment.getApplication();
        // Robolectric creates no service on bindService: the push SDK's channel service answers
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.taobao.accs.data.MsgDistributeService"), new Binder());
        Screens.start(LoginActivity.class, null);
        Screens.toBackground();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A push as the push service hands it in: its extras carry the app's own fields. */
    private UMessage push(String type, String key, String json) throws Exception {
        // after_open "go_custom" is the action that dealWithCustomAction handles, and the tests
        // call that method directly.
        JSONObject body = new JSONObject().put("title", "t").put("text", "x")
                .put("after_open", "go_custom").put("custom", "");
        // The app's field holds its JSON as a string, not a nested object, so the handlers must
        // parse it.
        JSONObject extra = new JSONObject().put("notification_type", type).put(key, json);
        // msg_id differs per type, so the two pushes do not share an id.
        UMessage message = new UMessage(new JSONObject().put("display_type", "notification")
                .put("msg_id", "m" + type).put("body", body).put("extra", extra));
        return message;
    }

    private UmengMessageHandler handler() {
        // The casts need the handlers that PushAgent holds to be these types; any other type makes
        // the test fail with ClassCastException.
        return (UmengMessageHandler) PushAgent.getInstance(app).getMessageHandler();
    }

    private UmengNotificationClickHandler clickHandler() {
        return (UmengNotificationClickHandler) PushAgent.getInstance(app).getNotificationClickHandler();
    }

    @Test
    public void noticePushShowsNotificationAndItsClickOpensTheDetail() throws Exception {
        UMessage notice = push("1", "notice_content",
                "{\"type\":\"1\",\"id\":\"n1\",\"title\":\"停电通知\",\"content\":\"周六停电\"}");
        // getNotification only builds the notification, so the test posts it under id 1. That lets
        // the shadow list it and lets the end of the test check that the click removed it.
        manager.notify(1, handler().getNotification(app, notice));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("停电通知", shadowOf(shown).getContentTitle().toString());
        assertEquals("周六停电", shadowOf(shown).getContentText().toString());
        assertEquals(Notification.PRIORITY_MAX, shown.priority);

        clickHandler().dealWithCustomAction(app, notice);
        // the back stack home → list → detail, the detail on top
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // "n1" is the id in the notice_content JSON.
        assertEquals("n1", detail.getStringExtra("notification_id"));
        assertEquals(NotificationListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void messagePushOpensTheChatTab() throws Exception {
        UMessage message = push("2", "message_content",
                "{\"title\":\"张伟\",\"content\":\"开会\",\"timestamp\":1700000000000}");
        Notification shown = handler().getNotification(app, message);
        assertEquals("张伟", shadowOf(shown).getContentTitle().toString());
        // The notification time comes from the payload's timestamp, not from the current time.
        assertEquals(1700000000000L, shown.when);

        clickHandler().dealWithCustomAction(app, message);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The default of -1 makes the check fail if the start_page extra is missing.
        assertEquals(1, home.getIntExtra("start_page", -1));

        // a vendor channel's click opens MiPushActivity with the push as its body
        MiPushActivity vendor = Screens.start(MiPushActivity.class, new Intent());
        // getRaw gives the message's JSON, which is passed as a string in the "body" extra.
        vendor.onMessage(new Intent().putExtra("body", message.getRaw().toString()));
        // The activity finishes itself after handing the push on.
        assertTrue(vendor.isFinishing());
        assertEquals(1, shadowOf(vendor).getNextStartedActivity().getIntExtra("start_page", -1));
    }
}
