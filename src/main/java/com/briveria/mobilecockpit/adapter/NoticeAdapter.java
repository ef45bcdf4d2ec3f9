/*
 * Binds notice rows to item_notice, showing title and time in dark colors for unread notices and
 * light colors for read ones.
 */
package com.briveria.mobilecockpit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.result.NoticeModel;
import com.briveria.mobilecockpit.util.Utils;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeModel, BaseViewHolder> {
    public NoticeAdapter(List<NoticeModel> list) {
        super(R.layout.item_notice, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeModel item) {
        // Only readState equal to READ_NO counts as unread, and since equals is called on the
        // constant, a null state draws as read. Colors are set on every bind, so a reused row
        // never keeps the previous notice's state.
        helper.setText(R.id.title_view, item.title)
                .setTextColor(R.id.title_view, Utils.getColor(mContext, NoticeModel.READ_NO.equals(item.readState) ? R.color.color_222222 : R.color.color_999999))
                .setTextColor(R.id.time_view, Utils.getColor(mContext, NoticeModel.READ_NO.equals(item.readState) ? R.color.color_959999 : R.color.color_D4D4D4))
                .setText(R.id.time_view, item.time);
    }
}
