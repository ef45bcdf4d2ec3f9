/*
 * Adds a checkbox to person rows of the shared group tree for picking members. Each change is
 * written back to the item and posted on LiveEventBus.
 */
package com.briveria.mobilecockpit.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.GroupPersonItem;

import java.util.List;

/**
 * 创建群组、增、减成员
 */
public class GroupCreateAddDelAdapter extends GroupOptBaseAdapter {
    public GroupCreateAddDelAdapter(List<MultiItemEntity> data, boolean search) {
        super(data, search);
    }

    @Override
    void handleUI(GroupPersonItem item, BaseViewHolder helper) {
        super.handleUI(item, helper);
        helper.setVisible(R.id.checkbox_view, true);
        // Locked items still show their checked state, but their checkbox is disabled.
        if (item.unSelectable) {
            helper.setEnabled(R.id.checkbox_view, false);
            helper.setChecked(R.id.checkbox_view, item.checked);
        } else {
            helper.setEnabled(R.id.checkbox_view, true);
            helper.setChecked(R.id.checkbox_view, item.checked);
        }
    }

    @Override
    void handleClick(GroupPersonItem item, BaseViewHolder helper) {
        super.handleClick(item, helper);
        if (!item.unSelectable) {
            // Toggles the checkbox and copies the result into item.checked so a later rebind shows
            // it, then posts the item on key "10006". Locked items ignore the click.
            helper.setChecked(R.id.checkbox_view, !((CheckBox) helper.getView(R.id.checkbox_view)).isChecked());
            item.checked = ((CheckBox) helper.getView(R.id.checkbox_view)).isChecked();
            LiveEventBus.get().with("10006").post(item);
        }
    }
}
