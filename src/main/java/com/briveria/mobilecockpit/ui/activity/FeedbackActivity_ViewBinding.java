/*
 * Assigns the activity's confirm-style title bar and text input fields from the view tree by id
 * and type, and unbind nulls both again. FeedbackActivity must declare fields with exactly these
 * names and types.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonConfirmTitleView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonConfirmTitleView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Because this.target is cleared first, any repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.inputView = null;
  }
}
