/*
 * Base of a two-level expandable tree whose children are GroupPersonItem. GroupNodeItem instances
 * are level and item type 1, and all other subclasses are 2.
 */
package com.briveria.mobilecockpit.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupNodeParent extends AbstractExpandableItem<GroupPersonItem> implements MultiItemEntity {
    @Override
    public int getLevel() {
        // The same instanceof test drives both getLevel and getItemType, so a node's depth and its
        // row type never disagree.
        return this instanceof GroupNodeItem ? 1 : 2;
    }

    @Override
    public int getItemType() {
        return this instanceof GroupNodeItem ? 1 : 2;
    }
}
