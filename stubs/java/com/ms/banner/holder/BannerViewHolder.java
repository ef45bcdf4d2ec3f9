/* Stand-in for the ms banner (com.ms:banner), which no registry serves: only the members this app calls, written from its callers. */
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of each banner page.
 */
public interface BannerViewHolder<T> {

    /**
     * The view of the page at position, showing data (the list item at position).
     */
    View createView(Context context, int position, T data);
}
