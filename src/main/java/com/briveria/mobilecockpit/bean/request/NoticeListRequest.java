/*
 * Paged request for notices, where pageSize defaults to SIZE (16) and pageNo to 0 until set.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class NoticeListRequest extends BaseRequest {
    @Expose
    public static final int SIZE = 16;
    @Expose
    public int pageSize = SIZE;//每一页大小
    @Expose
    public int pageNo;//请求页码
}
