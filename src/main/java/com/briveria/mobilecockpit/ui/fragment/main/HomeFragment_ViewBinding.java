/*
 * Assigns the tab strip, subscription view and pager of a HomeFragment from its layout by id and
 * routes clicks on the subscription view to onClick. unbind clears the fields and removes that
 * listener.
 */
package com.briveria.mobilecockpit.ui.fragment.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briveria.mobilecockpit.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept separately because unbind clears target's field but still needs the view to detach its
   * listener.
   */
  private View subscriptViewRef;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.subscript_view, "field 'subscriptView' and method 'onClick'");
    target.subscriptView = view;
    subscriptViewRef = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the last one is handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pager_view, "field 'pagerView'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.subscriptView = null;
    target.pagerView = null;

    // Detaching the listener drops the anonymous listener's captured reference to target.
    subscriptViewRef.setOnClickListener(null);
    subscriptViewRef = null;
  }
}
