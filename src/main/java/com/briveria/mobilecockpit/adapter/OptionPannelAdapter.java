/*
 * Shows option-panel tiles in item_pannel rows, each with a title and a drawable set as the
 * background of img_view.
 */
package com.briveria.mobilecockpit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.OptionKeyboardEntity;

import java.util.List;

public class OptionPannelAdapter extends BaseQuickAdapter<OptionKeyboardEntity, BaseViewHolder> {
    public OptionPannelAdapter(List<OptionKeyboardEntity> list) {
        super(R.layout.item_pannel, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionKeyboardEntity item) {
        // drawableId must be a drawable resource id; it is applied as the view's background, not
        // its image.
        helper.setText(R.id.title_view, item.title)
                .setBackgroundRes(R.id.img_view, item.drawableId);
    }
}
