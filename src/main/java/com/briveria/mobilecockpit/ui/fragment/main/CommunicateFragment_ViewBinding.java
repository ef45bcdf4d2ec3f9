/*
 * Assigns the tab strip, pager and option view of a CommunicateFragment from its inflated layout
 * by id; unbind sets those fields back to null.
 */
package com.briveria.mobilecockpit.ui.fragment.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briveria.mobilecockpit.R;

public class CommunicateFragment_ViewBinding implements Unbinder {
  private CommunicateFragment target;

  public CommunicateFragment_ViewBinding(CommunicateFragment target, View source) {
    this.target = target;

    // Each lookup requires its id to be present in source with the given type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pager_view, "field 'pagerView'", ViewPager.class);
    target.optView = Utils.findRequiredViewAsType(source, R.id.opt_view, "field 'optView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommunicateFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pagerView = null;
    target.optView = null;
  }
}
