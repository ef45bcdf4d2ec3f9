package com.briveria.mobilecockpit.db.message;

import com.briveria.mobilecockpit.bean.SocketMemberModel;
import com.briveria.mobilecockpit.socket.SocketInterface;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.util.List;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 聊天消息：socket 收发的数据，也是本地消息表的一行。
 * 只有 @Expose 的字段走 JSON，发送时只带 mid、from、to、type、contentType、content、timestamp。
 */
@Entity
public class Message implements SocketInterface, MultiItemEntity {

    @Id(autoincrement = true)
    public Long id;
    /**
     * 客户端生成的消息 id，送达回执按它对应
     */
    @Expose
    public String mid;
    @Expose
    public String from;
    @Expose
    public String to;
    /**
     * p2p / group / self / system
     */
    @Expose
    public String type;
    /**
     * text / picture / file / url
     */
    @Expose
    public String contentType;
    /**
     * 内容 JSON（MessageContentBean）
     */
    @Expose
    public String content;
    @Expose
    public long timestamp;
    @Expose(serialize = false)
    public String userName;
    @Expose(serialize = false)
    public String headImg;
    @Expose(serialize = false)
    public String groupName;
    /**
     * 服务端消息 id
     */
    @Expose(serialize = false)
    public String messageId;
    /**
     * 所属的登录用户
     */
    public String ownerId;
    /**
     * 会话对象：p2p/self 为对方 id，group/system 为群 id
     */
    public String chatWithId;
    /**
     * 群成员（members）的 JSON
     */
    public String memberStrs;
    /**
     * 列表条目类型 1001..1007
     */
    public int itemType;
    /**
     * 0 已读，1 未读
     */
    public int readState;
    /**
     * 发送状态 1001 成功，1002 发送中，1003 失败
     */
    public String state;
    /**
     * 文件消息的本地路径
     */
    public String filePath;
    /**
     * yyyy-MM-dd
     */
    public String timeFormat;

    /**
     * 群成员，只从 socket 数据解析，存为 memberStrs
     */
    @Transient
    @Expose(serialize = false)
    public List<SocketMemberModel> members;
    @Transient
    @Expose(serialize = false)
    public int errorCode;
    @Transient
    @Expose(serialize = false)
    public String errorMsg;
    /**
     * 会话的未读数（消息列表）
     */
    @Transient
    public long unread;
    /**
     * 聊天页显示的时间，空则不显示
     */
    @Transient
    public String timeShow;

    @Generated
    public Message(Long id, String mid, String from, String to, String type, String contentType,
            String content, long timestamp, String userName, String headImg, String groupName,
            String messageId, String ownerId, String chatWithId, String memberStrs, int itemType,
            int readState, String state, String filePath, String timeFormat) {
        this.id = id;
        this.mid = mid;
        this.from = from;
        this.to = to;
        this.type = type;
        this.contentType = contentType;
        this.content = content;
        this.timestamp = timestamp;
        this.userName = userName;
        this.headImg = headImg;
        this.groupName = groupName;
        this.messageId = messageId;
        this.ownerId = ownerId;
        this.chatWithId = chatWithId;
        this.memberStrs = memberStrs;
        this.itemType = itemType;
        this.readState = readState;
        this.state = state;
        this.filePath = filePath;
        this.timeFormat = timeFormat;
    }

    @Generated
    public Message() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMid() {
        return this.mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return this.to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentType() {
        return this.contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getChatWithId() {
        return this.chatWithId;
    }

    public void setChatWithId(String chatWithId) {
        this.chatWithId = chatWithId;
    }

    public String getMemberStrs() {
        return this.memberStrs;
    }

    public void setMemberStrs(String memberStrs) {
        this.memberStrs = memberStrs;
    }

    public int getItemType() {
        return this.itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getReadState() {
        return this.readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTimeFormat() {
        return this.timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }
}
