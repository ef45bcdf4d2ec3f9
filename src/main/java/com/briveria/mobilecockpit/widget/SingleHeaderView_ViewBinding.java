/*
 * ButterKnife binding for SingleHeaderView. The constructor looks up the image and name views in
 * the source view and assigns them to the target's fields, failing if either id is missing or has
 * the wrong type. unbind clears those fields once.
 */
package com.briveria.mobilecockpit.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;

public class SingleHeaderView_ViewBinding implements Unbinder {
  private SingleHeaderView target;

  public SingleHeaderView_ViewBinding(SingleHeaderView target) {
    this(target, target);
  }

  public SingleHeaderView_ViewBinding(SingleHeaderView target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.single_head_image_view, "field 'headView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.single_head_name_view, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleHeaderView target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.nameView = null;
  }
}
