/*
 * Shows share targets in item_share rows, with the icon given as a background drawable and a title
 * beside it.
 */
package com.briveria.mobilecockpit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    public ShareAdapter(List<ShareBean> list) {
        super(R.layout.item_share, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        helper.setBackgroundRes(R.id.icon_share_view, item.drawableId)
                .setText(R.id.title_view, item.title);
    }
}
