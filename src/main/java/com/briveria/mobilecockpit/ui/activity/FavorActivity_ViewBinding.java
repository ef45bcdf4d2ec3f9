/*
 * Looks up the activity's title bar, list and pull-to-refresh views by id and assigns them to its
 * fields, then clears those fields again on unbind. One binding instance serves a single bind and
 * unbind cycle.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonTitleView;

public class FavorActivity_ViewBinding implements Unbinder {
  private FavorActivity target;

  public FavorActivity_ViewBinding(FavorActivity target) {
    // With no explicit root, the lookups search the activity window's decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FavorActivity_ViewBinding(FavorActivity target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FavorActivity target = this.target;
    // The target is nulled before the fields, so a second unbind call reaches this check and
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.recyclerView = null;
    target.refreshView = null;
  }
}
