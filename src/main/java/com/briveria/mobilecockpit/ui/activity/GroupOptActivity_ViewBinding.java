/*
 * Looks up the ten views an activity's layout needs and stores them in that activity's fields,
 * then nulls those same fields again on unbind. Lookups run against a given root view, or against
 * the window's decor view when only the activity is passed. Each lookup is required: a missing id
 * or a view of the wrong class fails with an error naming the field, so the layout must carry
 * every id used here. The instance holds the activity until unbind, which can run only once.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonConfirmTitleView;

public class GroupOptActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private GroupOptActivity target;

  @UiThread
  public GroupOptActivity_ViewBinding(GroupOptActivity target) {
    // Uses the whole window as the search root, so the views must already be in the activity's
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupOptActivity_ViewBinding(GroupOptActivity target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonConfirmTitleView.class);
    target.searchDisplayLayout = Utils.findRequiredViewAsType(source, R.id.search_display_layout, "field 'searchDisplayLayout'", LinearLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_edit_view, "field 'searchEditView'", EditText.class);
    // Fetched as a plain View with no class check, so any view type may carry this id.
    target.searchConfirmView = Utils.findRequiredView(source, R.id.search_confirm_view, "field 'searchConfirmView'");
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GroupOptActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    target.headView = null;
    target.searchDisplayLayout = null;
    target.searchLayout = null;
    target.recyclerView = null;
    target.searchRecyclerView = null;
    target.searchEditView = null;
    target.searchConfirmView = null;
    target.selectLayout = null;
    target.selectView = null;
    target.containerView = null;
  }
}
