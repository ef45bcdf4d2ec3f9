/*
 * Shows the group tree read-only. Person rows mark the group owner through group_owner_view, and a
 * tap opens PersonInfoActivity for that person's id.
 */
package com.briveria.mobilecockpit.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.GroupPersonItem;
import com.briveria.mobilecockpit.ui.activity.PersonInfoActivity;

import java.util.List;

public class GroupViewAdapter extends GroupOptBaseAdapter {
    public GroupViewAdapter(List<MultiItemEntity> data, boolean search) {
        super(data, search);
    }

    @Override
    void handleUI(GroupPersonItem personItem, BaseViewHolder helper) {
        super.handleUI(personItem, helper);
        helper.setVisible(R.id.group_owner_view, personItem.owner);
    }

    @Override
    void handleClick(GroupPersonItem personItem, BaseViewHolder helper) {
        super.handleClick(personItem, helper);
        PersonInfoActivity.intoActivity(mContext, personItem.id);
    }
}
