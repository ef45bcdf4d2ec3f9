/*
 * Binds notifications to item_notification_list rows with title, content and time, colored by read
 * state.
 */
package com.briveria.mobilecockpit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.result.NotificationListModel;
import com.briveria.mobilecockpit.util.Utils;

import java.util.List;

public class NotificationListAdapter extends BaseQuickAdapter<NotificationListModel, BaseViewHolder> {
    public NotificationListAdapter(List<NotificationListModel> list) {
        super(R.layout.item_notification_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationListModel item) {
        // Unread (STATE_UNREAD) gives a 222222 title and 959999 content and time; any other state,
        // null included, gives 999999 and D4D4D4. All three colors are set on every bind so reused
        // rows are fully recolored.
        helper.setTextColor(R.id.title_view, Utils.getColor(mContext, NotificationListModel.STATE_UNREAD.equals(item.readState) ? R.color.color_222222 : R.color.color_999999))
                .setTextColor(R.id.content_view, Utils.getColor(mContext, NotificationListModel.STATE_UNREAD.equals(item.readState) ? R.color.color_959999 : R.color.color_D4D4D4))
                .setTextColor(R.id.time_view, Utils.getColor(mContext, NotificationListModel.STATE_UNREAD.equals(item.readState) ? R.color.color_959999 : R.color.color_D4D4D4))
                .setText(R.id.title_view, item.title)
                .setText(R.id.content_view, item.content)
                .setText(R.id.time_view, item.time);
    }
}
