/*
 * Paged request for one channel's news, where pageSize starts at SIZE (16), and pageNo and
 * channelId stay 0 until set.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class NewsListRequest extends BaseRequest {
    @Expose
    public static final int SIZE = 16;
    @Expose
    public int pageSize = SIZE;//当前请求至底需要页面大小
    @Expose
    public int pageNo;//当前请求的页码
    @Expose
    public int channelId;//当前栏目id
}
