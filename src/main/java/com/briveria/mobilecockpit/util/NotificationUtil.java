/*
 * Routes a tap on a push notification to a screen based on the message extras. Type "1" opens a
 * notice detail on top of a rebuilt home-and-list stack. Type "2" brings the home screen forward
 * with a start page. Both JSON payloads are parsed up front, but each branch checks only the one
 * it needs. When no early return is taken, all of the app's notifications are cleared afterwards.
 */
package com.briveria.mobilecockpit.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.briveria.mobilecockpit.bean.NoticeContent;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.activity.NotificationDetailActivity;
import com.briveria.mobilecockpit.ui.activity.NotificationListActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class NotificationUtil {
    public static void handleClick(Context context, UMessage uMessage) {
        Map<String, String> notificationParams = uMessage.extra;
        // Without extras, or on either branch's early return below, the method ends before
        // cancelAll, so the posted notifications stay.
        if (notificationParams == null) {
            return;
        }

        String notificationType = notificationParams.get("notification_type");

        Message messageContent = null;
        String jsonStr = notificationParams.get("message_content");
        if(!TextUtils.isEmpty(jsonStr)){
            messageContent =
                    GsonParseUtil.getInstance().gson.fromJson(jsonStr, Message.class);
        }

        NoticeContent notice = null;
        jsonStr = notificationParams.get("notice_content");
        if(!TextUtils.isEmpty(jsonStr)){
            notice =
                    GsonParseUtil.getInstance().gson.fromJson(jsonStr, NoticeContent.class);
        }

        if ("1".equals(notificationType)) {
            if(null == notice || TextUtils.isEmpty(notice.id)){
                return;
            }
            // startActivities pushes the three intents as one back stack, so Back from the detail
            // goes to the list and then home. NEW_TASK is set because the context given here need
            // not be an activity.
            Intent homeIntent = new Intent(context, HomeActivity.class);
            Intent noticeListIntent = new Intent(context, NotificationListActivity.class);
            Intent noticeDetailIntent = new Intent(context,
                    NotificationDetailActivity.class);
            noticeDetailIntent.putExtra("notification_id", notice.id);
            noticeDetailIntent.putExtra("notification_type", notice.type);
            noticeDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            noticeListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 设置返回栈
            Intent[] activities = new Intent[3];
            activities[0] = homeIntent;
            activities[1] = noticeListIntent;
            activities[2] = noticeDetailIntent;
            // 启动
            context.startActivities(activities);
        } else if ("2".equals(notificationType)) {
            if(null == messageContent){
                return;
            }
            Intent homeIntent = new Intent(context, HomeActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP finishes any activities above an existing home instance. The intent then
            // carries start_page 1.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.putExtra("start_page", 1);
            context.startActivity(homeIntent);
        }

        // Types other than "1" and "2" also reach this point: they open nothing but still clear
        // every notification.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }
}
