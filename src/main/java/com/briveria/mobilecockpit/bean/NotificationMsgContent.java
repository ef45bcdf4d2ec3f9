/*
 * Notification payload with a title, content and a long timestamp, all marked with @Expose for
 * Gson.
 */
package com.briveria.mobilecockpit.bean;

import com.google.gson.annotations.Expose;

public class NotificationMsgContent {
    @Expose
    public String title;
    @Expose
    public String content;
    @Expose
    public long timestamp;


}
