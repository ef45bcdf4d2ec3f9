/*
 * Shows channels in one layout, with no titles and no click handling. Each channel gets the red
 * look when isChannelSelect is true and the gray look otherwise.
 */
package com.briveria.mobilecockpit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.result.Channel;
import com.briveria.mobilecockpit.util.Utils;

import java.util.List;

public class ChannelOnceAdapter extends BaseQuickAdapter<Channel, BaseViewHolder> {

    public ChannelOnceAdapter(List<Channel> data) {
        super(R.layout.item_channel_content, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Channel channel) {
        // These are the same drawables and colours that ChannelAdapter uses for its selected and
        // other channels.
        baseViewHolder.setText(R.id.channel_name_view, channel.name)
                .setBackgroundRes(R.id.channel_name_view, channel.isChannelSelect ? R.drawable.bg_button_red_rectangle : R.drawable.bg_button_gray_solid_rectangle)
                .setTextColor(R.id.channel_name_view, Utils.getColor(mContext, channel.isChannelSelect ? R.color.color_EE2D35 : R.color.color_959999));
    }
}
