/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), which no registry serves: only the members this app calls, written from its callers. */
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter; its type picks the layout added with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
