/*
 * Connects NewestFragment's view fields to the inflated layout: the constructor looks up each view
 * by id in source and stores it in the target, and unbind clears those fields again.
 * findRequiredViewAsType and findRequiredView throw when a view is missing, and the typed form
 * also checks the class, so the layout must contain all six ids with matching view types.
 */
package com.briveria.mobilecockpit.ui.fragment.govAffair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.widget.HeaderRecyclerView;
import com.ms.banner.Banner;
import com.renminzhengwu.zwt.R;

public class NewestFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private NewestFragment target;

    @UiThread
    public NewestFragment_ViewBinding(NewestFragment target, View source) {
        this.target = target;

        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
        target.noticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_recycler_view, "field 'noticeRecyclerView'", HeaderRecyclerView.class);
        target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'newsRecyclerView'", HeaderRecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
        target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", NestedScrollView.class);
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewestFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerView = null;
        target.noticeRecyclerView = null;
        target.newsRecyclerView = null;
        target.refreshView = null;
        target.containerView = null;
        target.lineView = null;
    }
}
