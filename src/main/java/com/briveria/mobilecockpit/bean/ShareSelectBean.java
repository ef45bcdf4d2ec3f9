package com.briveria.mobilecockpit.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShareSelectBean implements MultiItemEntity {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_MEMBER = 2;

    public String name, id, headUrl;
    public boolean title;
    public boolean checked;
    public boolean group;

    public ShareSelectBean(String name, String id, String headUrl, boolean group) {
        this.name = name;
        this.id = id;
        this.headUrl = headUrl;
        this.group = group;
    }

    public ShareSelectBean(String name, boolean title) {
        this.name = name;
        this.title = title;

    }

    @Override
    public int getItemType() {
        return title ? TYPE_TITLE : TYPE_MEMBER;
    }
}
