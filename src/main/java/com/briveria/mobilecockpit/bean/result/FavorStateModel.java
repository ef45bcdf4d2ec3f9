package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

/**
 * isFavor matches FAVOR_NO or FAVOR_YES in FavorRequest and NewsModel.
 */
public class FavorStateModel {
    @Expose
    public String isFavor;//当前收藏状态（0未收藏 1收藏）
}
