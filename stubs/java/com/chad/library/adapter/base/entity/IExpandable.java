/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), which no registry serves: only the members this app calls, written from its callers. */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item with children that the adapter shows right after it while it is expanded.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    /**
     * The children, or null when none were added.
     */
    List<T> getSubItems();

    /**
     * Depth in the tree, 0 for a top item.
     */
    int getLevel();
}
