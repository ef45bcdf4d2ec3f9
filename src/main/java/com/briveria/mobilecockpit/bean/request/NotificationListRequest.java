/*
 * Paged request for notifications, shaped like the notice list request with pageSize 16, but not
 * extending BaseRequest.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class NotificationListRequest {
    @Expose
    public static final int SIZE = 16;
    @Expose
    public int pageSize = SIZE;//每一页大小
    @Expose
    public int pageNo;//请求页码
}
