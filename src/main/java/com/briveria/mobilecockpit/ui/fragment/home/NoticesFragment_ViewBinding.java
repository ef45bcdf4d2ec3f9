/*
 * Finds the list and refresh views of a NoticesFragment in its inflated layout by id and assigns
 * them to its fields; unbind clears those fields again.
 */
package com.briveria.mobilecockpit.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;

public class NoticesFragment_ViewBinding implements Unbinder {
  private NoticesFragment target;

  public NoticesFragment_ViewBinding(NoticesFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the stated type, and the quoted field
    // name labels the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NoticesFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
  }
}
