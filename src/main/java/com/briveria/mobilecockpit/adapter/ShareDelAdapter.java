/*
 * Binds a list of share recipients that mixes title rows and member rows, picking the layout by
 * each ShareSelectBean's item type. Title rows show only a heading; member rows show a name, an
 * avatar and a delete button whose taps go to the adapter's item-child click listener. For group
 * entries headUrl holds a JSON list of members and up to four of their avatars are drawn; other
 * entries show one avatar drawn from name and headUrl.
 */
package com.briveria.mobilecockpit.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.HeaderInfo;
import com.briveria.mobilecockpit.bean.ShareSelectBean;
import com.briveria.mobilecockpit.bean.SocketMemberModel;
import com.briveria.mobilecockpit.util.GsonParseUtil;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.HeaderImageView;
import com.briveria.mobilecockpit.widget.SingleHeaderView;

import java.util.ArrayList;
import java.util.List;

public class ShareDelAdapter extends BaseMultiItemQuickAdapter<ShareSelectBean, BaseViewHolder> {
    public ShareDelAdapter(List<ShareSelectBean> list) {
        super(list);
        // 1：标题条目，2：可删除的条目
        addItemType(ShareSelectBean.TYPE_TITLE, R.layout.item_share_title);
        // Each type must be registered with its layout before rows bind; these two types are the
        // only ones given a layout here.
        addItemType(ShareSelectBean.TYPE_MEMBER, R.layout.item_share_del);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareSelectBean item) {
        // The view type decides which views exist, so title rows touch only title_view and member
        // rows only their own views.
        switch (helper.getItemViewType()) {
            case ShareSelectBean.TYPE_TITLE:
                helper.setText(R.id.title_view, item.name);
                break;
            case ShareSelectBean.TYPE_MEMBER:
                helper.setText(R.id.name_view, item.name);
                setHeadImg(helper, item);
                // Taps on del_view go to the adapter's item-child click listener rather than the
                // row click.
                helper.addOnClickListener(R.id.del_view);
                break;
        }
    }

    private void setHeadImg(BaseViewHolder helper, ShareSelectBean item) {
        // Group entries switch to the group avatar view before parsing, so the single avatar is
        // hidden even when headUrl is empty.
        if (item.group) {
            String headUrl = item.headUrl;
            helper.setVisible(R.id.head_img_view, false)
                    .setVisible(R.id.group_header_view, true);
            // Emptied first, so an empty headUrl, or one that parses to an empty list, shows no
            // avatars of the group a reused row showed before.
            helper.<HeaderImageView>getView(R.id.group_header_view).setList(new ArrayList<>());
            if (!TextUtils.isEmpty(headUrl)) {
                // For groups headUrl holds a JSON array of members rather than an image address.
                List<SocketMemberModel> memberModels = GsonParseUtil.getInstance().gson.fromJson(headUrl, new TypeToken<List<SocketMemberModel>>() {
                }.getType());
                if (!Utils.isListEmpty(memberModels)) {
                    List<HeaderInfo> headerInfos = new ArrayList<>();
                    // Null members are skipped and collection stops at four, e.g. five valid
                    // members show the first four.
                    for (SocketMemberModel model : memberModels) {
                        if (model != null) {
                            headerInfos.add(new HeaderInfo(model.userName, model.headImg));
                        }
                        if (headerInfos.size() >= 4) {
                            break;
                        }
                    }
                    HeaderImageView imageView = helper.getView(R.id.group_header_view);
                    // Same grey background and 12-size text as the group avatars in
                    // MessageAdapter.
                    imageView.setBgColr(R.color.color_A8A8A8)
                            .setTextSizeBig(12)
                            .setTextSizeSmall(12)
                            .setList(headerInfos);
                }
            }
        } else {
            // For non-group entries headUrl is passed to the single avatar as an image address,
            // alongside the name.
            SingleHeaderView singleHeaderView = helper.getView(R.id.head_img_view);
            singleHeaderView.setImage(item.name, item.headUrl);
            helper.setVisible(R.id.head_img_view, true)
                    .setVisible(R.id.group_header_view, false);
        }
    }
}
