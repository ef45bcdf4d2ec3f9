/*
 * Binds a mixed list of ShareSelectBean entries to two row layouts: section titles and selectable
 * members. Each bean's getItemType picks the layout. On a member row, a tap flips the checkbox,
 * copies the new state back into the bean and posts the bean on the LiveEventBus channel "10013".
 * setHeadImg then shows either one avatar for a person, or up to four member avatars for a group,
 * read from JSON stored in headUrl.
 */
package com.briveria.mobilecockpit.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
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

public class ShareSelectAdapter extends BaseMultiItemQuickAdapter<ShareSelectBean, BaseViewHolder> {

    /**
     * Both view types must be registered before the first bind, because the base adapter inflates
     * a row by looking up the layout for its type.
     */
    public ShareSelectAdapter(List<ShareSelectBean> data) {
        super(data);
        addItemType(ShareSelectBean.TYPE_TITLE, R.layout.item_share_title);
        addItemType(ShareSelectBean.TYPE_MEMBER, R.layout.item_share_select_members);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShareSelectBean item) {
        // The row's view type comes from ShareSelectBean.getItemType: a bean with title set
        // becomes a title row, and any other bean becomes a member row.
        switch (helper.getItemViewType()) {
            case ShareSelectBean.TYPE_TITLE:
                helper.setText(R.id.title_view, item.name);
                break;
            case ShareSelectBean.TYPE_MEMBER:
                // The checkbox's enabled, checked and visible state is set on every bind, because
                // a recycled row may still carry the state of the bean it showed before.
                helper.setText(R.id.name_view, item.name)
                        .setEnabled(R.id.checkbox_view, true)
                        .setChecked(R.id.checkbox_view, item.checked)
                        .setVisible(R.id.checkbox_view, true);
                // setOnClickListener replaces the listener from the row's last bind, so a tap
                // always acts on the bean bound now, not on an earlier bean that used this row.
                helper.itemView.setOnClickListener(v -> {
                    // The toggle reads the checkbox as it is now, and the next line copies the
                    // result into item.checked. Later rebinds of this row then show the same
                    // state.
                    helper.setChecked(R.id.checkbox_view, !((CheckBox) helper.getView(R.id.checkbox_view)).isChecked());
                    item.checked = ((CheckBox) helper.getView(R.id.checkbox_view)).isChecked();
                    LiveEventBus.get().with("10013").post(item);

                });
                setHeadImg(helper, item);
                break;
        }
    }

    /**
     * Picks the avatar widget that matches the bean and hides the other one. Both widgets live in
     * the same reused layout.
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
                if (!Utils.isListEmpty(socketMemberModels)) {
                    List<HeaderInfo> infoList = new ArrayList<>();
                    // Null entries are skipped and do not count toward the limit. Example: with
                    // six entries where the second is null, entries one, three, four and five are
                    // added, and the loop stops once the size reaches 4.
                    for (SocketMemberModel info : socketMemberModels) {
                        if (info != null) {
                            infoList.add(new HeaderInfo(info.userName, info.headImg));
                        }
                        if (infoList.size() >= 4) {
                            break;
                        }
                    }
                    HeaderImageView headerView = helper.getView(R.id.group_header_view);
                    // If headUrl is empty or its list is empty, this line is never reached, and
                    // the group widget stays visible with the empty list set above.
                    headerView.setBgColr(R.color.color_A8A8A8).setTextSizeBig(12).
                            setTextSizeSmall(12).
                            setList(infoList);
                    return;
                }
            }
        } else {
            // For a person, headUrl is passed straight to the avatar view as an image URL along
            // with the display name.
            SingleHeaderView headerView = helper.getView(R.id.head_img_view);
            headerView.setImage(bean.name, bean.headUrl);
            helper.setVisible(R.id.head_img_view, true);
            helper.setVisible(R.id.group_header_view, false);
        }
    }


}
