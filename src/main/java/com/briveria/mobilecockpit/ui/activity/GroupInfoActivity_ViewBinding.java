/*
 * Binds GroupInfoActivity's view fields to the views in its layout and later clears them. The
 * constructor looks up each id under the source view and fails if a view is missing or has the
 * wrong type. unbind nulls every field and may be called only once.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonTitleView;
import com.briveria.mobilecockpit.widget.GroupManageItemView;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // With only the activity given, its window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public GroupInfoActivity_ViewBinding(GroupInfoActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view is missing or of the wrong
    // type.
    target.groupMembersView = Utils.findRequiredViewAsType(source, R.id.group_members_view, "field 'groupMembersView'", GroupManageItemView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.groupNameView = Utils.findRequiredViewAsType(source, R.id.group_name_view, "field 'groupNameView'", GroupManageItemView.class);
    target.groupTransferView = Utils.findRequiredViewAsType(source, R.id.group_transfer_view, "field 'groupTransferView'", GroupManageItemView.class);
    target.delView = Utils.findRequiredViewAsType(source, R.id.del_view, "field 'delView'", TextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonTitleView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    GroupInfoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupMembersView = null;
    target.recyclerView = null;
    target.groupNameView = null;
    target.groupTransferView = null;
    target.delView = null;
    target.headView = null;
    target.containerView = null;
  }
}
