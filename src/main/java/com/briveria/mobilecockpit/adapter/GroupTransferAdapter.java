/*
 * Turns the group tree into a single choice of person. The chosen row shows radio_view, and each
 * new choice is posted as the person's id on LiveEventBus key "10007".
 */
package com.briveria.mobilecockpit.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.GroupPersonItem;

import java.util.List;

public class GroupTransferAdapter extends GroupOptBaseAdapter {
    public GroupTransferAdapter(List<MultiItemEntity> data, boolean search) {
        super(data, search);
    }

    /**
     * The person last seen checked, recorded when a checked row is bound or clicked, so the next
     * choice can clear it.
     */
    GroupPersonItem checkedItem;

    @Override
    void handleUI(GroupPersonItem personItem, BaseViewHolder helper) {
        super.handleUI(personItem, helper);
        helper.setVisible(R.id.radio_view, personItem.checked);
        if (personItem.checked) {
            checkedItem = personItem;
        }
    }

    @Override
    void handleClick(GroupPersonItem personItem, BaseViewHolder helper) {
        super.handleClick(personItem, helper);
        // Clicking the person already checked does nothing. Otherwise the old choice is cleared
        // and the whole list is redrawn to move the radio mark.
        if (!personItem.checked) {
            if (checkedItem != null) {
                checkedItem.checked = false;
            }
            personItem.checked = true;
            LiveEventBus.get().with("10007").post(personItem.id);
            checkedItem = personItem;

            notifyDataSetChanged();
        }

    }
}
