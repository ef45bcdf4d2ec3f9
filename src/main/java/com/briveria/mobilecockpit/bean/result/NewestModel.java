/*
 * Home feed response bundling banner news, news items and notice items in three separate lists.
 */
package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

import java.util.List;

public class NewestModel {
    @Expose
    public List<NewsModel> bannerList;//banner集合
    @Expose
    public List<NewsModel> newsList;//新闻集合
    @Expose
    public List<NoticeModel> noticeList;
}
