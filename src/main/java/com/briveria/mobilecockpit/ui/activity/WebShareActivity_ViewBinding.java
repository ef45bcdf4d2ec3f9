/*
 * ButterKnife binding that wires the favor_view click to onFavorClick, on top of the bindings made
 * by WebActivity_ViewBinding. The clicked view is kept so unbind can remove its listener; unbind
 * clears this class's state before calling the parent's, and a second call throws.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;

public class WebShareActivity_ViewBinding extends WebActivity_ViewBinding {
  private WebShareActivity target;

  private View view7f0900ba;

  public WebShareActivity_ViewBinding(WebShareActivity target) {
    // The window's decor view serves as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WebShareActivity_ViewBinding(final WebShareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.favor_view, "method 'onFavorClick'");
    view7f0900ba = view;
    // The debouncing listener keeps rapid repeated taps from calling onFavorClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavorClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;

    super.unbind();
  }
}
