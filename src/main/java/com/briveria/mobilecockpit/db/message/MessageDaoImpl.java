/*
 * Stores and queries chat messages through the greenDAO session from DBManager, and limits most
 * reads to the user that DBManager's user handler reports as current. A message is found by the
 * triple ownerId, chatWithId and mid, which updateMessage, addFilePath and getMessage match with
 * unique(); markFailed routes its changes through updateMessage. Writes stamp each row with a
 * yyyy-MM-dd string of its timestamp, which getMessageAsPage later uses to widen a full page to
 * its oldest row's whole day. The user field is shared state that each user-scoped method
 * overwrites before querying.
 */
package com.briveria.mobilecockpit.db.message;

import android.text.TextUtils;

import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.greendao.MessageDao;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.util.LocalDataUtils;
import com.briveria.mobilecockpit.util.MessageConstants;
import com.briveria.mobilecockpit.util.TimeUtils;
import com.briveria.mobilecockpit.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.CountQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class MessageDaoImpl implements IMessageDao {
    /**
     * Each method that needs the current user reassigns this before use, so no method relies on a
     * value left by another call.
     */
    private User user;
    /**
     * Rows per page in getMessageAsPage; a page that comes back with exactly this many rows is
     * widened to the whole day of its oldest row.
     */
    public static final int PAGE_COUNT = 20;


    @Override
    public synchronized boolean insertMessage(Message message) {
        // Date(long) reads the timestamp as milliseconds; the day string is what getMessageAsPage
        // matches on, so messages from the same local day share one value.
        message.setTimeFormat(TimeUtils.getDateFormat(new Date(message.timestamp),"yyyy-MM-dd"));
        long rowId;
        try {
            MessageDao messageDao = DBManager.getInstance().getDaoSession().getMessageDao();
            rowId = messageDao.insert(message);
        }catch (Exception e){
            // Any exception from the insert is reported as false instead of reaching the caller.
            return false;
        }
        return  rowId>=0;
    }

    @Override
    public void updateMessage(Message message) {
        MessageDao messageDao = DBManager.getInstance().getDaoSession().getMessageDao();
        try {
            // unique() returns null when nothing matches and throws when several rows share the
            // triple; the empty catch turns that case, and any update failure, into a silent
            // no-op.
            Message m = messageDao.queryBuilder().where(
                    MessageDao.Properties.OwnerId.eq(message.ownerId),
                    MessageDao.Properties.ChatWithId.eq(message.chatWithId),
                    MessageDao.Properties.Mid.eq(message.mid)).unique();
            if(m != null){
                // update() writes by primary key, so the stored row's id is copied onto the
                // incoming object, which then overwrites that row; the day string is recomputed in
                // case the timestamp changed.
                message.setId(m.getId());
                message.setTimeFormat(TimeUtils.getDateFormat(new Date(message.timestamp),"yyyy-MM-dd"));
                messageDao.update(message);
            }
        }catch (Exception ignored){
        }

    }

    @Override
    public List<Message> getTopMessages() {
        // Without a current user this returns null rather than an empty list, so callers must
        // check for null.
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if (user == null) {
            return null;
        }
        Set<String> ignoreList = LocalDataUtils.getIgnoreList();
        // The leading 1 keeps the AND chain valid, and the rest appends GROUP BY chatWithId with a
        // HAVING on MAX(timestamp), so the result has one row per chat partner, sorted newest
        // first.
        List<Message> conversations = DBManager.getInstance().getDaoSession().getMessageDao()
                .queryBuilder()
                .where(MessageDao.Properties.OwnerId.eq(user.getUserId())
                        ,MessageDao.Properties.ChatWithId.notIn(ignoreList)
                        ,new WhereCondition.StringCondition("1 GROUP BY " + MessageDao.Properties.ChatWithId.columnName
                                + " HAVING MAX(" + MessageDao.Properties.Timestamp.columnName + ")"))
                .orderDesc(MessageDao.Properties.Timestamp)                     //降序排列
                .build()
                .forCurrentThread()
                .list();

        // One count query is built on the first pass and reused; parameter 0 is its first
        // condition, chatWithId, so setParameter rebinds it for each conversation. With no
        // conversations it is never built.
        CountQuery<Message> unRead = null;
        for (Message conversation : conversations) {
            if (unRead == null) {
                unRead = DBManager.getInstance().getDaoSession().getMessageDao()
                        .queryBuilder()
                        .where(MessageDao.Properties.ChatWithId.eq(conversation.getChatWithId()),
                                MessageDao.Properties.OwnerId.eq(user.getUserId()),
                                MessageDao.Properties.ReadState.eq(MessageConstants.STATE_UNREAD))
                        .buildCount().forCurrentThread();
            }
            // Example: three unread rows with a partner set that conversation's unread to 3.
            conversation.unread = unRead.setParameter(0, conversation.chatWithId).count();
        }
        return conversations;
    }


    @Override
    public List<Message> getMessageAsPage(String chatWithId, int offset) {
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if (user == null) {
            return null;
        }

        QueryBuilder<Message> qb = DBManager.getInstance().getDaoSession().getMessageDao()
                .queryBuilder();
        qb.where(MessageDao.Properties.ChatWithId.eq(chatWithId),
                MessageDao.Properties.OwnerId.eq(user.getUserId()))
                .orderDesc(MessageDao.Properties.Timestamp)
                .offset(offset)
                .limit(PAGE_COUNT)
                .build();

        List<Message> messageList = qb.list();

        //如果相同时间的大于一条,则全部返回
        if (messageList.size() == PAGE_COUNT) {
            // The LinkedHashSet keeps the page's order and appends only rows of the oldest row's
            // day it does not already hold, as judged by Message equality. Example: a page ending
            // in 4 rows of a day that has 10 rows gains the other 6 and returns 26, so the list
            // can exceed PAGE_COUNT.
            Set<Message> hashSet = new LinkedHashSet<>(messageList);
            List<Message> list = DBManager.getInstance().getDaoSession().getMessageDao().queryBuilder()
                    .where(MessageDao.Properties.ChatWithId.eq(chatWithId),
                    MessageDao.Properties.OwnerId.eq(user.getUserId()),
                    MessageDao.Properties.TimeFormat.eq(messageList.get(messageList.size() - 1).timeFormat))
                    .orderDesc(MessageDao.Properties.Timestamp)
                    .build().list();
            hashSet.addAll(list);
            return new ArrayList<>(hashSet);
        }
        return messageList;
    }


    @Override
    public long getUnReadCount() {
        // Returns 0 without a current user; counts unread rows across all conversations, including
        // partners on the ignore list.
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if (user == null) {
            return 0;
        }
        return DBManager.getInstance().getDaoSession().getMessageDao()
                .queryBuilder()
                .where(MessageDao.Properties.OwnerId.eq(user.getUserId()),
                        MessageDao.Properties.ReadState.eq(MessageConstants.STATE_UNREAD))
                .count();
    }


    /**
     * Returns null without a current user; loads only that user's unread rows with this partner.
     */
    private List<Message> getUnReadMsg(String chatWithId) {
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if (user == null) {
            return null;
        }
        return DBManager.getInstance().getDaoSession().getMessageDao()
                .queryBuilder()
                .where(MessageDao.Properties.ChatWithId.eq(chatWithId),
                        MessageDao.Properties.OwnerId.eq(user.getUserId()),
                        MessageDao.Properties.ReadState.eq(MessageConstants.STATE_UNREAD)
                )
                .build().list();
    }


    @Override
    public void changeToRead(String chatWithId) {
        List<Message> msgList = getUnReadMsg(chatWithId);
        if (Utils.isListEmpty(msgList)) {
            return;
        }
        // All updates run in one transaction, so they commit together rather than as one write per
        // row.
        DBManager.getInstance().getDaoSession().runInTx(() -> {
            for (Message msg : msgList) {
                msg.readState = MessageConstants.STATE_READ;
                DBManager.getInstance().getDaoSession().getMessageDao().update(msg);
            }
        });
    }


    @Override
    public void delMessages(String chatWithId) {
        // A null or empty id returns at once; otherwise only the current user's rows with this
        // partner are deleted.
        if (TextUtils.isEmpty(chatWithId)) {
            return;
        }
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if (user == null) {
            return;
        }
        // The delete runs as one SQL statement, and entities already loaded stay in greenDAO's
        // identity scope instead of being detached.
        DBManager.getInstance().getDaoSession()
                .queryBuilder(Message.class)
                .where(MessageDao.Properties.ChatWithId.eq(chatWithId),
                        MessageDao.Properties.OwnerId.eq(user.getUserId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }


    @Override
    public List<Message> getRecentChatWith() {
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if (user == null) {
            return null;
        }

        // Same grouping and ignore filter as getTopMessages, but without unread counts.
        Set<String> ignoreList = LocalDataUtils.getIgnoreList();
        //过滤相同的 ChatWithId  取出全部就会降序
        return DBManager.getInstance().getDaoSession().getMessageDao()
                .queryBuilder()
                .where(MessageDao.Properties.OwnerId.eq(user.getUserId()),
                        MessageDao.Properties.ChatWithId.notIn(ignoreList),
                        new WhereCondition.StringCondition("1 GROUP BY " + MessageDao.Properties.ChatWithId.columnName
                                + " HAVING MAX(" + MessageDao.Properties.Timestamp.columnName + ")"))
                .orderDesc(MessageDao.Properties.Timestamp)                     //降序排列
                .build()
                .forCurrentThread()
                .list();
    }

    @Override
    public void delMessage(long id) {
        // Deletes by primary key alone, without checking owner or current user; an unknown id
        // deletes nothing.
        DBManager.getInstance().getDaoSession()
                .queryBuilder(Message.class)
                .where(MessageDao.Properties.Id.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void markFailed() {
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if (user == null) {
            return;
        }
        List<Message> mList = DBManager.getInstance().getDaoSession().getMessageDao()
                .queryBuilder()
                .where(MessageDao.Properties.OwnerId.eq(user.getUserId()),
                        MessageDao.Properties.State.eq("1002"))
                .build().list();

        for (Message m : mList) {
            m.state = "1003";
            // updateMessage finds each row again by its triple, so every change from state 1002 to
            // 1003 is a separate write outside any transaction, and failures are swallowed there.
            updateMessage(m);
        }
    }

    @Override
    public void addFilePath(Message message) {
        // The current user only has to exist; the lookup uses the argument's own ownerId,
        // chatWithId and mid.
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if (user == null) {
            return;
        }
        try {
            MessageDao messageDao = DBManager.getInstance().getDaoSession().getMessageDao();
            Message m = messageDao.queryBuilder().where(
                    MessageDao.Properties.OwnerId.eq(message.ownerId),
                    MessageDao.Properties.ChatWithId.eq(message.chatWithId),
                    MessageDao.Properties.Mid.eq(message.mid)).unique();
            if(m != null){
                // Only filePath is copied onto the stored row; once it is non-null, the row drops
                // out of getUnDownLoadFile's results.
                m.setFilePath(message.filePath);
                messageDao.update(m);
            }
        }catch (Exception ignored){
        }
    }


    @Override
    public List<Message> getUnDownLoadFile() {
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if (user == null) {
            return null;
        }
        return DBManager.getInstance().getDaoSession().getMessageDao()
                .queryBuilder()
                .where(MessageDao.Properties.OwnerId.eq(user.getUserId()),
                        MessageDao.Properties.ItemType.eq(1005),
                        MessageDao.Properties.FilePath.isNull())
                .build()
                .forCurrentThread()
                .list();
    }


    @Override
    public Message getMessage(String mid, String ownerId, String chatWithId) {
        // A current user must exist, yet the query filters by the ownerId passed in, not by that
        // user.
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if (user == null) {
            return null;
        }
        try {
            return  DBManager.getInstance().getDaoSession().getMessageDao()
                    .queryBuilder()
                    .where(MessageDao.Properties.Mid.eq(mid),
                        MessageDao.Properties.OwnerId.eq(ownerId),
                        MessageDao.Properties.ChatWithId.eq(chatWithId))
                    .build()
                    .unique();
        }catch (Exception e){
            // Returned when the query throws, including when several rows match; no match yields
            // null straight from unique().
            return null;
        }
    }

}
