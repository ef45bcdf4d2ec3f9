package com.briveria.mobilecockpit.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A top department, level and item type 0. Its children are GroupNodeItem sub-departments and
 * GroupPersonItem members. count is stored as given, not computed from its children.
 */
public class GroupRootItem extends AbstractExpandableItem<GroupNodeParent> implements MultiItemEntity {

    public String title;
    public int count;

    public GroupRootItem(String title, int count) {
        this.title = title;
        this.count = count;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
