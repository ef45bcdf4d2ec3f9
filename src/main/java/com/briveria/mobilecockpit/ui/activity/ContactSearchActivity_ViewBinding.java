/*
 * Fills ContactSearchActivity's search field, cancel button and result list from its layout, and
 * sends cancel taps through a debouncing listener to the activity's onClick. unbind reverses this
 * only once: it nulls the three fields and removes the click listener, and a second call throws.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;

public class ContactSearchActivity_ViewBinding implements Unbinder {
  private ContactSearchActivity target;

  /**
   * The cancel view is kept here as well as in the activity field, so unbind can still remove its
   * listener after that field is nulled.
   */
  private View view573;

  @UiThread
  public ContactSearchActivity_ViewBinding(ContactSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSearchActivity_ViewBinding(final ContactSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", EditText.class);
    // A single lookup serves both the cancelView field and the click binding.
    view = Utils.findRequiredView(source, R.id.cancel_view, "field 'cancelView' and method 'onClick'");
    target.cancelView = Utils.castView(view, R.id.cancel_view, "field 'cancelView'", TextView.class);
    view573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the null check above.
    this.target = null;

    target.searchView = null;
    target.cancelView = null;
    target.recyclerView = null;

    view573.setOnClickListener(null);
    view573 = null;
  }
}
