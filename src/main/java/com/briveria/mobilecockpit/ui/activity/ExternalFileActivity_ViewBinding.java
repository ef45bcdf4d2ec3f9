/*
 * Finds each view of ExternalFileActivity by id and assigns it to the matching field, then nulls
 * those fields again on unbind. The one-argument constructor searches from the activity window's
 * decor view. Every lookup is required, so a missing id or a view of the wrong type makes
 * findRequiredViewAsType throw with the field's name in its message, and the activity never starts
 * with a null view field.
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

public class ExternalFileActivity_ViewBinding implements Unbinder {
  private ExternalFileActivity target;

  public ExternalFileActivity_ViewBinding(ExternalFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExternalFileActivity_ViewBinding(ExternalFileActivity target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonConfirmTitleView.class);
    target.searchDisplayLayout = Utils.findRequiredViewAsType(source, R.id.search_display_layout, "field 'searchDisplayLayout'", LinearLayout.class);
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_edit_view, "field 'searchEditView'", EditText.class);
    target.searchConfirmView = Utils.findRequiredViewAsType(source, R.id.search_confirm_view, "field 'searchConfirmView'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.recentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recentRecyclerView'", RecyclerView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", LinearLayout.class);
  }

  /**
   * Works only once: target is cleared first, so a second call throws IllegalStateException. After
   * unbinding, the activity no longer holds references to its views.
   */
  @Override
  public void unbind() {
    ExternalFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.searchDisplayLayout = null;
    target.searchEditView = null;
    target.searchConfirmView = null;
    target.searchLayout = null;
    target.recentRecyclerView = null;
    target.searchRecyclerView = null;
    target.containerView = null;
  }
}
