/*
 * Binds each conversation (Message) to an item_message row, drawing its preview text, title,
 * avatar, unread badge and time. A full bind in convert runs all five setters in turn. A partial
 * refresh through convertPayloads runs only the setters whose codes appear in the list that
 * MessageDiff.getChangePayload returns, so each setter must fully redraw its own views without
 * relying on the others. The current user is read once, at construction, and decides whether a
 * group row's preview starts with the sender's name.
 */
package com.briveria.mobilecockpit.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.HeaderInfo;
import com.briveria.mobilecockpit.bean.MessageContentBean;
import com.briveria.mobilecockpit.bean.SocketMemberModel;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.util.GsonParseUtil;
import com.briveria.mobilecockpit.util.TimeUtils;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.HeaderImageView;
import com.briveria.mobilecockpit.widget.SingleHeaderView;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 注意，用到了局部刷新
 */
public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    /**
     * Fetched once in the constructor, so a later change of current user is not seen by an
     * existing adapter; only setContent reads it, comparing it against the sender of group
     * messages.
     */
    User user;

    public MessageAdapter(List<Message> list) {
        super(R.layout.item_message, list);
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
    }

    /**
     * Payload codes run from 1001 to 1005 and only need to be distinct; MessageDiff adds them to a
     * list and convertPayloads switches on them.
     */
    public static final int HEAD_IMG_PAYLOAD = 1001;
    public static final int TITLE_PAYLOAD = HEAD_IMG_PAYLOAD + 1;
    public static final int TIME_PAYLOAD = HEAD_IMG_PAYLOAD + 2;
    public static final int CONTENT_PAYLOAD = HEAD_IMG_PAYLOAD + 3;
    public static final int COUNT_PAYLOAD = HEAD_IMG_PAYLOAD + 4;

    /**
     * Runs every setter, then stores an XPopup builder as the tag of left_layout. The builder has
     * no shadow background and watches left_layout itself.
     */
    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        setContent(helper, item);
        setName(helper, item);
        setHeadImg(helper, item);
        setUnRead(helper, item);
        setTime(helper, item);
        helper.setTag(R.id.left_layout, new XPopup.Builder(mContext)
                .hasShadowBg(false)
                .watchView(helper.getView(R.id.left_layout)));
    }

    /**
     * Reads only the first payload, which must be the List<Integer> built by MessageDiff; an empty
     * list changes nothing. Codes are applied in list order and unknown codes are ignored, e.g.
     * [1005, 1002] runs setUnRead then setName.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, Message item, List<Object> payloads) {
        List<Integer> payloadList = (List<Integer>) payloads.get(0);
        if (Utils.isListEmpty(payloadList)) return;
        for (Integer payload : payloadList) {
            switch (payload) {
                case HEAD_IMG_PAYLOAD:
                    setHeadImg(helper, item);
                    break;
                case TITLE_PAYLOAD:
                    setName(helper, item);
                    break;
                case TIME_PAYLOAD:
                    setTime(helper, item);
                    break;
                case CONTENT_PAYLOAD:
                    setContent(helper, item);
                    break;
                case COUNT_PAYLOAD:
                    setUnRead(helper, item);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 根据消息类型设置不同的显示内容
     */
    private void setContent(BaseViewHolder helper, Message item) {
        // The text shown is senderPrefix + typePrefix + content; a contentType not listed below
        // falls to the default, or leaves content empty.
        String content = "";

        //根据消息类型（图片，文件，链接等类型）拼接title前缀
        String typePrefix = "";
        switch (item.contentType) {
            case "picture":
                typePrefix = "[图片]";
                break;
            case "file":
                typePrefix = "[文件]";
                break;
            case "url":
                typePrefix = "[链接]";
                break;
            case "text":
            default:
                typePrefix = "";
                break;
        }

        //根据会话场景（消息类型为p2p,group,system等类型）拼接前缀
        String senderPrefix = "";
        // Only group messages whose sender differs from the current user get a "name：" prefix;
        // every other type gets none.
        switch (item.type) {
            case "p2p":
                senderPrefix = "";
                break;
            case "self":
                senderPrefix = "";
                break;
            case "system":
                senderPrefix = "";
                break;
            case "group":
                //如果不是自己发的消息显示发送人
                if (!item.from.equals(user.getUserId())) {
                    senderPrefix = item.userName + "：";
                }
                break;
            default:
                senderPrefix = "";
                break;
        }
        // content holds JSON parsed into MessageContentBean. Picture and file rows show only their
        // prefix, text rows show its content field and url rows its title, e.g. a url titled
        // "Report" sent by Kim in a group shows "Kim：[链接]Report". If parsing or reading throws,
        // text rows fall back to the raw content string and other types show just their prefix.
        try {
            MessageContentBean messageContentBean = GsonParseUtil.getInstance().gson.fromJson(item.content, MessageContentBean.class);
            switch (item.contentType) {
                case "picture":
                case "file":
                    content = "";
                    break;
                case "text":
                    content = messageContentBean.content;
                    break;
                case "url":
                    content = messageContentBean.title;
                    break;
            }
        } catch (Exception e) {
            if ("text".equals(item.contentType)) {
                content = item.content;
            }
        }
        helper.setText(R.id.content_view, senderPrefix + typePrefix + content);
    }

    /**
     * 未读数量的设置
     */
    private void setUnRead(BaseViewHolder helper, Message item) {
        //100 以内显示内容；以上显示 ···
        helper.setText(R.id.count_view, item.unread > 99 ? "···" : "" + item.unread);
        // The text is set even at zero but the badge is hidden unless unread is above zero, e.g.
        // 120 shows "···", 99 shows "99" and 0 shows nothing.
        helper.setVisible(R.id.count_view, item.unread > 0);
    }


    /**
     * 设置时间
     */
    private void setTime(BaseViewHolder helper, Message item) {
        helper.setText(R.id.time_view, TimeUtils.transformMsgTime(item.timestamp));
    }

    /**
     * 设置名字
     */
    private void setName(BaseViewHolder helper, Message item) {
        // p2p and self rows are titled with the other user's name; group, system and any other
        // type use groupName.
        if ("p2p".equals(item.type) || "self".equals(item.type)) {
            helper.setText(R.id.name_view, item.userName);
        } else {
            helper.setText(R.id.name_view, item.groupName);
        }
    }


    /**
     * p2p and self rows show the single avatar drawn from name and image; every other type hides
     * it and shows up to four member avatars parsed from memberStrs.
     */
    private void setHeadImg(BaseViewHolder helper, Message item) {
        if ("p2p".equals(item.type) || "self".equals(item.type)) {
            SingleHeaderView singleHeaderView = helper.getView(R.id.head_img_view);
            singleHeaderView.setImage(item.userName, item.headImg);
            helper.setVisible(R.id.head_img_view, true)
                    .setVisible(R.id.group_header_view, false);
        } else {
            String members = item.memberStrs;
            HeaderImageView headerImageView = helper.getView(R.id.group_header_view);
            Object oldMemberObj = headerImageView.getTag();
            // When the group view's tag is the same string as memberStrs, the method returns
            // before changing visibility or avatars.
            if (oldMemberObj != null && ((String) oldMemberObj).equals(members))
                return;
            helper.setVisible(R.id.head_img_view, false)
                    .setVisible(R.id.group_header_view, true);

            // Emptied first, so empty member JSON, or JSON that parses to an empty list, shows no
            // avatars of the group a reused row showed before.
            headerImageView.setList(new ArrayList<>());
            if (!TextUtils.isEmpty(members)) {
                List<SocketMemberModel> memberModels = GsonParseUtil.getInstance().gson.fromJson(members, new TypeToken<List<SocketMemberModel>>() {
                }.getType());
                if (!Utils.isListEmpty(memberModels)) {
                    List<HeaderInfo> headerInfos = new ArrayList<>();
                    // Null entries are skipped and the loop stops once four avatars are collected,
                    // e.g. six members give the first four non-null ones.
                    for (SocketMemberModel model : memberModels) {
                        if (model != null) {
                            headerInfos.add(new HeaderInfo(model.userName, model.headImg));
                        }
                        if (headerInfos.size() >= 4) {
                            break;
                        }
                    }
                    HeaderImageView imageView = helper.getView(R.id.group_header_view);
                    // Grey background with text size 12 for both sizes; these are reapplied on
                    // every redraw along with the new list.
                    imageView.setBgColr(R.color.color_A8A8A8)
                            .setTextSizeBig(12)
                            .setTextSizeSmall(12)
                            .setList(headerInfos);
                }
            }
        }
    }
}
