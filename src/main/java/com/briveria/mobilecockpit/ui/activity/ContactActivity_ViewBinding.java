/*
 * Connects ContactActivity's annotated fields to the views in its layout and sends taps on the
 * search view to the activity's onClick. unbind then nulls those fields and removes the click
 * listener. The constructor must run before the activity uses the fields, and unbind may run only
 * once.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonTitleView;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  /**
   * Kept so unbind can remove the click listener from the search view, which has no field of its
   * own on the activity.
   */
  private View view7e8;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // The decor view serves as the lookup root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.deptNamesView = Utils.findRequiredViewAsType(source, R.id.dept_names_view, "field 'deptNamesView'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.search_view, "method 'onClick'");
    view7e8 = view;
    // Clicks pass through ButterKnife's debouncing listener, which filters out a rapid repeat tap
    // before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.recyclerView = null;
    target.deptNamesView = null;
    target.scrollView = null;

    view7e8.setOnClickListener(null);
    view7e8 = null;
  }
}
