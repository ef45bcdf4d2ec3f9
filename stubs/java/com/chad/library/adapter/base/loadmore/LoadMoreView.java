/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), which no registry serves: only the members this app calls, written from its callers. */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The load-more footer. A subclass gives the layout and, inside it, the views for the loading,
 * load-failed and no-more-data states; the footer shows the one for its current status.
 */
public abstract class LoadMoreView {

    /** Waiting: the next bind of the footer asks for more. */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    /** Shows the fail view; a tap on the footer retries. */
    public static final int STATUS_FAIL = 3;

    private int loadMoreStatus = STATUS_DEFAULT;

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    /**
     * Shows only the view of the current status; in the default status all are gone. The app
     * never ends its lists, so the end view is always gone.
     */
    public void convert(BaseViewHolder holder) {
        holder.setGone(getLoadingViewId(), loadMoreStatus == STATUS_LOADING)
                .setGone(getLoadFailViewId(), loadMoreStatus == STATUS_FAIL)
                .setGone(getLoadEndViewId(), false);
    }

    /**
     * Layout id of the footer, read through {@link #getFooterLayoutId()}.
     */
    protected abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /**
     * The footer layout, for the adapter.
     */
    public final int getFooterLayoutId() {
        return getLayoutId();
    }
}
