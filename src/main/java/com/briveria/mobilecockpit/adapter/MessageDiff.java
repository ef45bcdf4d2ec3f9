/*
 * Diff callback that compares old and new conversation lists so only changed rows of
 * MessageAdapter are redrawn. areItemsTheSame matches rows by chatWithId and type,
 * areContentsTheSame compares JSON snapshots of the displayed fields, and getChangePayload returns
 * the payload codes that MessageAdapter.convertPayloads reads. getChangePayload writes "" into
 * null or empty name, avatar and member fields of both items, so the Message objects passed in are
 * modified.
 */
package com.briveria.mobilecockpit.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.google.gson.Gson;
import com.briveria.mobilecockpit.db.message.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageDiff extends BaseQuickDiffCallback<Message> {
    public MessageDiff(List<Message> mOldData) {
        super(mOldData);
    }

    /**
     * system and group types are treated as the same kind of conversation when matching rows.
     */
    private String[] typeGroups = {"system", "group"};
    /**
     * Used only to serialize CompareMessage snapshots.
     */
    private Gson gson = new Gson();
    private List<String> typeGroupList = Arrays.asList(typeGroups);

    /**
     * 对比子条目发生了哪些变化，用于局部刷新
     *
     * @param oldItem 旧数据
     * @param newItem 新数据
     * @return 发生变化的项对应的 payload 列表
     */
    @Override
    protected Object getChangePayload(Message oldItem, Message newItem) {
        // Codes are appended in a fixed order: count, content, time, title, avatar. Null or empty
        // fields are set to "" first so the equals calls below cannot meet null.
        List<Integer> payloadList = new ArrayList<>();
        if (TextUtils.isEmpty(oldItem.memberStrs)) {
            oldItem.memberStrs = "";
        }
        if (TextUtils.isEmpty(newItem.memberStrs)) {
            newItem.memberStrs = "";
        }

        if (TextUtils.isEmpty(oldItem.headImg)) {
            oldItem.headImg = "";
        }
        if (TextUtils.isEmpty(newItem.headImg)) {
            newItem.headImg = "";
        }

        if (TextUtils.isEmpty(oldItem.userName)) {
            oldItem.userName = "";
        }
        if (TextUtils.isEmpty(newItem.userName)) {
            newItem.userName = "";
        }

        if (TextUtils.isEmpty(oldItem.groupName)) {
            oldItem.groupName = "";
        }
        if (TextUtils.isEmpty(newItem.groupName)) {
            newItem.groupName = "";
        }

        if (oldItem.unread != newItem.unread) {
            payloadList.add(MessageAdapter.COUNT_PAYLOAD);
        }
        // The shown text starts with a group sender's name, so a new sender redraws it too.
        if (!oldItem.content.equals(newItem.content) || !oldItem.userName.equals(newItem.userName)) {
            payloadList.add(MessageAdapter.CONTENT_PAYLOAD);
        }

        if (oldItem.timestamp != newItem.timestamp) {
            payloadList.add(MessageAdapter.TIME_PAYLOAD);
        }

        // The old item's type picks which fields decide title and avatar: p2p and self compare
        // userName and headImg, other types compare groupName and memberStrs. E.g. a p2p row whose
        // headImg goes from "" to "a.png" yields only the avatar code.
        if ("p2p".equals(oldItem.type) || "self".equals(oldItem.type)) {
            if (!oldItem.userName.equals(newItem.userName)) {
                payloadList.add(MessageAdapter.TITLE_PAYLOAD);
            }
            // 用户头像变化
            if (!oldItem.userName.equals(newItem.userName) || !oldItem.headImg.equals(newItem.headImg)) {
                // A name change also redraws the avatar, since the single avatar is drawn from
                // both name and image.
                payloadList.add(MessageAdapter.HEAD_IMG_PAYLOAD);
            }
        } else {
            if (!oldItem.groupName.equals(newItem.groupName)) {
                payloadList.add(MessageAdapter.TITLE_PAYLOAD);
            }
            if (!oldItem.memberStrs.equals(newItem.memberStrs)) {
                payloadList.add(MessageAdapter.HEAD_IMG_PAYLOAD);
            }
        }


        return payloadList;
    }

    /**
     * 按会话类型判断是否为同一条目
     */
    @Override
    protected boolean areItemsTheSame(Message oldItem, Message newItem) {
        // Items match when they are the same conversation and their types are equal, or both
        // types are system or group.
        return oldItem.chatWithId.equals(newItem.chatWithId)
                && (oldItem.type.equals(newItem.type) || (typeGroupList.contains(oldItem.type) && typeGroupList.contains(newItem.type)));
    }

    @Override
    protected boolean areContentsTheSame(Message oldItem, Message newItem) {
        // A different chatWithId counts as changed before any snapshot is built.
        if (!oldItem.chatWithId.equals(newItem.chatWithId)) {
            return false;
        }
        return compareDisplayed(oldItem, newItem);
    }

    /**
     * 比较会话的展示内容是否相同
     *
     * @param oldItem 旧数据
     * @param newItem 新数据
     * @return true：没变化
     */
    private boolean compareDisplayed(Message oldItem, Message newItem) {
        // Both snapshots go through the same Gson and are compared as strings; Gson leaves out
        // null fields by default, so null and "" in the same field count as different.
        String oldJson = gson.toJson(new CompareMessage(oldItem));
        String newJson = gson.toJson(new CompareMessage(newItem));
        return oldJson.equals(newJson);
    }

    /**
     * Holds only what a row displays, with the title chosen by type the same way as
     * MessageAdapter.setName.
     */
    class CompareMessage {
        String title;
        String singleImg;
        String contentType;
        String content;
        long time;
        long count;
        String members;

        public CompareMessage(Message item) {
            if ("p2p".equals(item.type) || "self".equals(item.type)) {
                title = item.userName;
            } else {
                title = item.groupName;
            }
            singleImg = item.headImg;

            contentType = item.contentType;
            content = item.content;

            time = item.timestamp;
            count = item.unread;
            members = item.memberStrs;
        }
    }
}
