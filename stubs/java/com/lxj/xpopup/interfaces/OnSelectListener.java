/* Stand-in for XPopup (com.lxj:xpopup), which no registry serves: only the members this app calls, written from its callers. */
package com.lxj.xpopup.interfaces;

/**
 * Called with the index and text of the row picked in a list popup, after the popup closed.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
