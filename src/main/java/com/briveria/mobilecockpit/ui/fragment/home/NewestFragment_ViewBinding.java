/*
 * Binds the six views NewestFragment uses from its inflated layout and clears them again. The
 * constructor looks up each id under the source view and assigns the matching field; ButterKnife's
 * required lookups throw when an id is missing or the view has another type.
 */
package com.briveria.mobilecockpit.ui.fragment.home;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.HeaderRecyclerView;
import com.ms.banner.Banner;

public class NewestFragment_ViewBinding implements Unbinder {
  private NewestFragment target;

  public NewestFragment_ViewBinding(NewestFragment target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
    target.noticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_recycler_view, "field 'noticeRecyclerView'", HeaderRecyclerView.class);
    target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'newsRecyclerView'", HeaderRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", NestedScrollView.class);
    // lineView is kept as a plain View, so this lookup only checks that the view exists.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  public void unbind() {
    NewestFragment target = this.target;
    // Unbinding is one-shot: target is nulled first, so a second call throws
    // IllegalStateException. The fields are then set to null so the fragment keeps no views.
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
