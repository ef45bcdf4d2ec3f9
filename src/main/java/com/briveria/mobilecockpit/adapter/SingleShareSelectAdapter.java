/*
 * Binds the same two-type list as the multi-select adapter, with section titles and member rows,
 * but adds no checkbox handling and no tap handler. A member row shows only its name and avatar.
 * setHeadImg draws one image for a person; for a group it draws up to four member avatars, parsed
 * from the JSON that the bean keeps in headUrl.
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

public class SingleShareSelectAdapter extends BaseMultiItemQuickAdapter<ShareSelectBean, BaseViewHolder> {

    /**
     * The title and member layouts are registered by type here, and the base adapter inflates rows
     * from these mappings.
     */
    public SingleShareSelectAdapter(List<ShareSelectBean> data) {
        super(data);
        addItemType(ShareSelectBean.TYPE_TITLE, R.layout.item_share_title);
        addItemType(ShareSelectBean.TYPE_MEMBER, R.layout.item_share_select_members);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShareSelectBean item) {
        // The type comes from the bean's title flag: TYPE_TITLE for titles and TYPE_MEMBER
        // otherwise. The case labels must match ShareSelectBean's constants.
        switch (helper.getItemViewType()) {
            case ShareSelectBean.TYPE_TITLE:
                helper.setText(R.id.title_view, item.name);
                break;
            case ShareSelectBean.TYPE_MEMBER:
                // No checkbox state is set here, so the member layout's checkbox keeps whatever
                // its defaults are.
                helper.setText(R.id.name_view, item.name);
                setHeadImg(helper, item);
                break;
        }
    }

    /**
     * Both avatar widgets share one reused layout, so each branch sets the visibility of both of
     * them.
     */
    private void setHeadImg(BaseViewHolder helper, ShareSelectBean bean) {
        String headImgUrl = bean.headUrl;
        if (bean.group) {
            helper.setVisible(R.id.head_img_view, false);
            helper.setVisible(R.id.group_header_view, true);
            // Emptied first, so a reused row shows no avatars of the group it showed before.
            helper.<HeaderImageView>getView(R.id.group_header_view).setList(new ArrayList<>());
            if (!TextUtils.isEmpty(headImgUrl)) {
                // for groups, headUrl holds a JSON list of the members
                List<SocketMemberModel> socketMemberModels = GsonParseUtil.getInstance().gson.
                        fromJson(headImgUrl, new TypeToken<List<SocketMemberModel>>() {
                        }.getType());
                // Utils.isListEmpty guards the loop. An empty JSON array leaves the group widget
                // showing the empty list set above.
                if (!Utils.isListEmpty(socketMemberModels)) {
                    List<HeaderInfo> infoList = new ArrayList<>();
                    // The loop stops once four non-null members are collected. Null elements are
                    // passed over without counting, so a list of three non-null members gives
                    // three avatars.
                    for (SocketMemberModel info : socketMemberModels) {
                        if (info != null) {
                            infoList.add(new HeaderInfo(info.userName, info.headImg));
                        }
                        if (infoList.size() >= 4) {
                            break;
                        }
                    }
                    HeaderImageView headerView = helper.getView(R.id.group_header_view);
                    // The background colour and text sizes are set again on each bind. The chained
                    // calls return the same view, which ends with the shortened list.
                    headerView.setBgColr(R.color.color_A8A8A8).setTextSizeBig(12).
                            setTextSizeSmall(12).
                            setList(infoList);
                    return;
                }
            }
        } else {
            SingleHeaderView headerView = helper.getView(R.id.head_img_view);
            // For a person, the bean's name and headUrl go to the single avatar view.
            headerView.setImage(bean.name, bean.headUrl);
            helper.setVisible(R.id.head_img_view, true);
            helper.setVisible(R.id.group_header_view, false);
        }
    }


}
