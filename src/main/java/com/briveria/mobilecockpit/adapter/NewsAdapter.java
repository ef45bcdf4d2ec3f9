/*
 * Binds news items to item_news rows, showing the title, an optional picture loaded through
 * GlideUtils, and a line joining time and channel name.
 */
package com.briveria.mobilecockpit.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.result.NewsModel;
import com.briveria.mobilecockpit.util.glide.GlideUtils;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> {
    public NewsAdapter(List<NewsModel> list) {
        super(R.layout.item_news, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel item) {
        helper.setText(R.id.title_view, item.title);
        // The image view is shown and loaded only when pictureUrl is non-empty; otherwise it is
        // set gone, so a reused row drops the previous picture.
        if (!TextUtils.isEmpty(item.pictureUrl)) {
            helper.setGone(R.id.image_view, true);
            GlideUtils.getInstance().loadNewsImg(mContext, helper.getView(R.id.image_view), item.pictureUrl);
        } else {
            helper.setGone(R.id.image_view, false);
        }
        // For example, time "10:30" and channel "Sports" give "10:30 | Sports".
        helper.setText(R.id.time_type_view, item.time + " | " + item.channelName);
    }
}
