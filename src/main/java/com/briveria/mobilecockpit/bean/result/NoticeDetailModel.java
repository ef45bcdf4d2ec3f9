/*
 * Notice detail response with title, content, picture URL and publication time, all kept as
 * strings.
 */
package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

public class NoticeDetailModel {
    @Expose
    public String title;//公告标题
    @Expose
    public String content;//公告内容
    @Expose
    public String pictureUrl;//公告图片url
    @Expose
    public String time;//公告发布时间
}
