/*
 * Looks up each bound view by id and assigns it to the matching ShareActivity field.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, and the description
 * string names the field in that error. unbind clears the held target and every field it set, so
 * the activity stops referencing the views.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonConfirmTitleView;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Searches the whole window through its decor view, so the content view must already be set.
   */
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so changing a layout widget's class requires
    // changing the field type too.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonConfirmTitleView.class);
    target.searchDisplayLayout = Utils.findRequiredViewAsType(source, R.id.search_display_layout, "field 'searchDisplayLayout'", LinearLayout.class);
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_edit_view, "field 'searchEditView'", EditText.class);
    target.searchConfirmView = Utils.findRequiredViewAsType(source, R.id.search_confirm_view, "field 'searchConfirmView'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.recentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recentRecyclerView'", RecyclerView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", TextView.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.searchDisplayLayout = null;
    target.searchEditView = null;
    target.searchConfirmView = null;
    target.searchLayout = null;
    target.recentRecyclerView = null;
    target.searchRecyclerView = null;
    target.selectView = null;
    target.selectLayout = null;
    target.containerView = null;
  }
}
