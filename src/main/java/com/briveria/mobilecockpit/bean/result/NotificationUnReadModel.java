/*
 * Response with the total count of unread notifications and feedback.
 */
package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

public class NotificationUnReadModel {
    @Expose
    public int count;//通知或者反馈未读总量
}
