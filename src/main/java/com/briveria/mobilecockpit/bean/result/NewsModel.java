package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

public class NewsModel {
    /**
     * Same values as FavorRequest's, so isFavor can be sent back unchanged.
     */
    public static final String  FAVOR_NO = "0";//未收藏
    public static final String  FAVOR_YES = "1";//收藏
    @Expose
    public String id;//新闻id
    @Expose
    public String title;//新闻标题
    @Expose
    public String pictureUrl;//新闻图片地址(没有图片空字符串)
    @Expose
    public String url;//新闻的点击跳转地址
    @Expose
    public String channelName;//新闻类型
    @Expose
    public String isFavor;//是否收藏（0未收藏 1已收藏）
    @Expose
    public String content;//新闻概要
    @Expose
    public String time;//新闻发布时间
}
