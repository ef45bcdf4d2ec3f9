/*
 * Assigns WebActivity's annotated view fields by looking each id up in the given view, and fails
 * with a message naming the field when a view is missing or mistyped. The one-argument constructor
 * searches the window's decor view. unbind nulls the target and every field it set, and throws
 * IllegalStateException if it is called twice.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonTitleView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", LinearLayout.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonTitleView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", LinearLayout.class);
    target.closeView = Utils.findRequiredViewAsType(source, R.id.close_view, "field 'closeView'", LinearLayout.class);
    target.favorCheckView = Utils.findRequiredViewAsType(source, R.id.favor_check_view, "field 'favorCheckView'", CheckBox.class);
    target.favorView = Utils.findRequiredViewAsType(source, R.id.favor_view, "field 'favorView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.headView = null;
    target.shareView = null;
    target.closeView = null;
    target.favorCheckView = null;
    target.favorView = null;
  }
}
