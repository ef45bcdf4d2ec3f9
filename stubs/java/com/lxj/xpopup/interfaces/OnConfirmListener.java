/* Stand-in for XPopup (com.lxj:xpopup), which no registry serves: only the members this app calls, written from its callers. */
package com.lxj.xpopup.interfaces;

/**
 * Called when the confirm button of a confirm popup is tapped, after the popup closed.
 */
public interface OnConfirmListener {
    void onConfirm();
}
