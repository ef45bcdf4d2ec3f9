/*
 * Looks up the header and the five item rows of MineInfoActivity under a root view and assigns
 * them to its fields. unbind sets them back to null and throws IllegalStateException if called a
 * second time. No click listeners are attached here, so unbind has none to remove.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonTitleView;
import com.briveria.mobilecockpit.widget.MineInfoItemView;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // The window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public MineInfoActivity_ViewBinding(MineInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so a layout mismatch
    // fails at bind time rather than on first use.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonTitleView.class);
    target.deptView = Utils.findRequiredViewAsType(source, R.id.dept_view, "field 'deptView'", MineInfoItemView.class);
    target.positionView = Utils.findRequiredViewAsType(source, R.id.position_view, "field 'positionView'", MineInfoItemView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", MineInfoItemView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", MineInfoItemView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email_view, "field 'emailView'", MineInfoItemView.class);
  }

  @Override
  public void unbind() {
    MineInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.deptView = null;
    target.positionView = null;
    target.nameView = null;
    target.phoneView = null;
    target.emailView = null;
  }
}
