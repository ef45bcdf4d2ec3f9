/*
 * Notice list entry whose readState holds READ_NO "0" for unread or READ_YES "1" for read, with
 * time as a plain string and url as the notice's target address.
 */
package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

public class NoticeModel {
    public static final String  READ_NO = "0";//未读状态
    public static final String  READ_YES = "1";//已读状态
    @Expose
    public String id;//公告id
    @Expose
    public String title;//公告标题
    @Expose
    public String time;//公告时间
    @Expose
    public String readState;//是否读取状态（0未读 1已读）
    @Expose
    public String url;//公告跳转地址
}
