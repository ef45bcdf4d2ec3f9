/* Stand-in for the ms banner (com.ms:banner), which no registry serves: only the members this app calls, written from its callers. */
package com.ms.banner.listener;

import java.util.List;

/**
 * Called with the banner's page list (as given to setPages) and the index of the tapped page.
 */
public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
