/*
 * Request body carrying the id of one notification or feedback item.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class NotificationDetailRequest extends BaseRequest {
    @Expose
    public String notificationId;//反馈或者公告id
}
