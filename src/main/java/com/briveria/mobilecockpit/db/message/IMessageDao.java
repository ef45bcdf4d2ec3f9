/*
 * Declares the chat-message storage operations: saving and updating messages, paging one
 * conversation, listing conversations with unread counts, marking rows read, deleting, and finding
 * file messages whose local path is still unset.
 */
package com.briveria.mobilecockpit.db.message;

import java.util.List;

public interface IMessageDao {
    boolean insertMessage(Message message);

    void updateMessage(Message message);

    /**
     * Looks one message up by its three-part key of message id, owner and chat partner.
     */
    Message getMessage(String mid, String ownerId, String chatWithId);

    void markFailed();

    /**
     * 获取单个联系人所有消息
     */
    List<Message> getMessageAsPage(String targetId, int offset);

    /**
     * 获取消息列表
     */
    List<Message> getTopMessages();

    /**
     * 获取未读消息数量
     */
    long getUnReadCount();

    /**
     * 把未读消息变为已读
     */
    void changeToRead(String chatWithId);

    /**
     * 删除会话
     */
    void delMessages(String chatWithId);

    /**
     * 返回聊天对象列表
     */
    List<Message> getRecentChatWith();


    void addFilePath(Message message);


    List<Message> getUnDownLoadFile();

    void delMessage(long id);
}
