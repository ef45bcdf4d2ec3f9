/*
 * Lists selected people in item_person_select rows with their name, an avatar drawn from name and
 * headUrl, and a delete button.
 */
package com.briveria.mobilecockpit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.GroupPersonItem;
import com.briveria.mobilecockpit.widget.SingleHeaderView;

import java.util.List;

public class PersonSelectAdapter extends BaseQuickAdapter<GroupPersonItem, BaseViewHolder> {
    public PersonSelectAdapter(List<GroupPersonItem> list) {
        super(R.layout.item_person_select, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupPersonItem item) {
        helper.setText(R.id.name_view, item.name);
        SingleHeaderView singleHeaderView = helper.getView(R.id.head_view);
        singleHeaderView.setImage(item.name, item.headUrl);
        // Registers del_view so taps on it reach the adapter's item-child click listener instead
        // of the row click.
        helper.addOnClickListener(R.id.del_view);
    }
}
