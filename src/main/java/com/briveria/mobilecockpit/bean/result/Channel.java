/*
 * Channel row for a multi-type list, where getItemType returns itemtype, one of the TYPE_
 * constants 1 to 4 for title or channel rows. Only id and name are exposed to Gson, and the other
 * fields are set in app code.
 */
package com.briveria.mobilecockpit.bean.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

public class Channel implements MultiItemEntity {
    public static final int CHANNEL_ISCHECKED = 1;//当前栏目已经选中
    public static final int CHANNEL_REMOVE_NOT = 1;//当前栏目不可移除
    public static final int TYPE_MY_TITLE = 1;
    public static final int TYPE_OTHER_TITLE = 2;
    public static final int TYPE_MY_CHANNEL = 3;
    public static final int TYPE_OTHER_CHANNEL = 4;
    @Expose
    public int id;
    @Expose
    public String name;
    public int itemtype;
    public int channelType;
    public boolean isChannelSelect;

    @Override
    public int getItemType() {
        return itemtype;
    }
}
