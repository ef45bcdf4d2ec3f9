/*
 * Shows each string of the list unchanged in number_view of an item_number row.
 */
package com.briveria.mobilecockpit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveria.mobilecockpit.R;

import java.util.List;

public class NumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NumberAdapter(List<String> list) {
        super(R.layout.item_number, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.number_view, item);
    }
}
