package com.briveria.mobilecockpit.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.briveria.mobilecockpit.R;

/**
 * List footer for paged loading: a spinner while loading, a tap-to-retry text on failure and a
 * no-more-data text at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end_view;
    }
}
