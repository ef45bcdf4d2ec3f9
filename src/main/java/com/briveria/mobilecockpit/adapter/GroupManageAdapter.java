/*
 * Shows group members as avatars in one layout. GroupMemberModifyModel entries are drawn instead
 * as an add or remove button.
 */
package com.briveria.mobilecockpit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.GroupMemberModifyModel;
import com.briveria.mobilecockpit.bean.result.MemberModel;
import com.briveria.mobilecockpit.widget.SingleHeaderView;

import java.util.List;

public class GroupManageAdapter extends BaseQuickAdapter<MemberModel, BaseViewHolder> {
    public GroupManageAdapter(List<MemberModel> data) {
        super(R.layout.item_group_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberModel item) {
        if (item instanceof GroupMemberModifyModel) {
            // Modify entries hide the avatar and show opt_view, with the plus icon when type
            // equals PLUS and the reduce icon for any other type.
            helper.setVisible(R.id.head_view, false)
                    .setVisible(R.id.opt_view, true)
                    .setBackgroundRes(R.id.opt_view,
                            ((GroupMemberModifyModel) item).type == GroupMemberModifyModel.PLUS ? R.drawable.icon_plus : R.drawable.icon_reduce);
        } else {
            // Both views are set on every bind because holders are recycled between modify entries
            // and members.
            helper.setVisible(R.id.head_view, true)
                    .setVisible(R.id.opt_view, false);
            SingleHeaderView singleHeaderView = helper.getView(R.id.head_view);
            singleHeaderView.setImage(item.name, item.headImg);
        }
    }
}
