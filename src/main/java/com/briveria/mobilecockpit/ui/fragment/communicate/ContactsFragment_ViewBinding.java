/*
 * Connects ContactsFragment's searchView, recyclerView and refreshView fields to the views in its
 * layout, and routes clicks on search_view to the fragment's onClick. A view that is missing or of
 * the wrong type makes the constructor throw, with the field named in the message. unbind clears
 * the three fields and the click listener, and may run only once.
 */
package com.briveria.mobilecockpit.ui.fragment.communicate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * Kept apart from target.searchView, so unbind can still remove the click listener after the
   * fragment's fields have been nulled.
   */
  private View searchViewClickView;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onClick'");
    target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", LinearLayout.class);
    searchViewClickView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled within the same main-thread turn, then passes the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerView = null;
    target.refreshView = null;

    searchViewClickView.setOnClickListener(null);
    searchViewClickView = null;
  }
}
