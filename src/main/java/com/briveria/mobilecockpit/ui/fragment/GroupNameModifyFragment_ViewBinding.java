/*
 * ButterKnife binding that finds the three views of GroupNameModifyFragment under a given root and
 * stores them in its fields. Each lookup throws if the id is missing or the view has the wrong
 * type. unbind nulls the fields and the target, so a second call throws IllegalStateException.
 */
package com.briveria.mobilecockpit.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonConfirmTitleView;

public class GroupNameModifyFragment_ViewBinding implements Unbinder {
  private GroupNameModifyFragment target;

  public GroupNameModifyFragment_ViewBinding(GroupNameModifyFragment target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonConfirmTitleView.class);
    target.groupNameView = Utils.findRequiredViewAsType(source, R.id.group_name_view, "field 'groupNameView'", EditText.class);
    target.delView = Utils.findRequiredViewAsType(source, R.id.del_view, "field 'delView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is set
    // to null.
    GroupNameModifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.groupNameView = null;
    target.delView = null;
  }
}
