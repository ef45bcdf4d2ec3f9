/*
 * Maps Message objects to the MESSAGE table and back. Twenty columns keep one fixed order
 * everywhere: Properties ordinal i is column i of CREATE TABLE, cursor column offset + i in both
 * readEntity methods, and bind index i + 1 in bindValues. The base DAO calls bindValues for
 * inserts and updates, readEntity when building objects from query cursors, and
 * updateKeyAfterInsert to store a new row id in the object.
 */
package com.briveria.mobilecockpit.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.briveria.mobilecockpit.db.message.Message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// Written by hand in the shape greenDAO 3.2.2 generates (no generator runs in this build).
/**
 * DAO for table "MESSAGE".
 */
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Table name for queries built on this DAO; the CREATE and DROP statements below spell the
     * name out themselves, so the two have to stay equal.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (fourth argument true) and the only one
         * stored under a lower-case column name, _id; the rest pair a Java field name with an
         * upper-case column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mid = new Property(1, String.class, "mid", false, "MID");
        /**
         * FROM and TO are SQL keywords; they work as column names because they are written in
         * double quotes, as in createTable.
         */
        public final static Property From = new Property(2, String.class, "from", false, "FROM");
        public final static Property To = new Property(3, String.class, "to", false, "TO");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property ContentType = new Property(5, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        /**
         * timestamp, itemType and readState are primitives: their columns are NOT NULL, they are
         * always bound, and they are read without a null check.
         */
        public final static Property Timestamp = new Property(7, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property UserName = new Property(8, String.class, "userName", false, "USER_NAME");
        public final static Property HeadImg = new Property(9, String.class, "headImg", false, "HEAD_IMG");
        public final static Property GroupName = new Property(10, String.class, "groupName", false, "GROUP_NAME");
        public final static Property MessageId = new Property(11, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property OwnerId = new Property(12, String.class, "ownerId", false, "OWNER_ID");
        public final static Property ChatWithId = new Property(13, String.class, "chatWithId", false, "CHAT_WITH_ID");
        public final static Property MemberStrs = new Property(14, String.class, "memberStrs", false, "MEMBER_STRS");
        public final static Property ItemType = new Property(15, int.class, "itemType", false, "ITEM_TYPE");
        public final static Property ReadState = new Property(16, int.class, "readState", false, "READ_STATE");
        public final static Property State = new Property(17, String.class, "state", false, "STATE");
        public final static Property FilePath = new Property(18, String.class, "filePath", false, "FILE_PATH");
        public final static Property TimeFormat = new Property(19, String.class, "timeFormat", false, "TIME_FORMAT");
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when MESSAGE already exists; with false
        // it fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means SQLite never reuses the id of a deleted row; a NULL bound
        // there lets it pick the next one.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MID\" TEXT," + // 1: mid
                "\"FROM\" TEXT," + // 2: from
                "\"TO\" TEXT," + // 3: to
                "\"TYPE\" TEXT," + // 4: type
                "\"CONTENT_TYPE\" TEXT," + // 5: contentType
                "\"CONTENT\" TEXT," + // 6: content
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 7: timestamp
                "\"USER_NAME\" TEXT," + // 8: userName
                "\"HEAD_IMG\" TEXT," + // 9: headImg
                "\"GROUP_NAME\" TEXT," + // 10: groupName
                "\"MESSAGE_ID\" TEXT," + // 11: messageId
                "\"OWNER_ID\" TEXT," + // 12: ownerId
                "\"CHAT_WITH_ID\" TEXT," + // 13: chatWithId
                "\"MEMBER_STRS\" TEXT," + // 14: memberStrs
                "\"ITEM_TYPE\" INTEGER NOT NULL ," + // 15: itemType
                "\"READ_STATE\" INTEGER NOT NULL ," + // 16: readState
                "\"STATE\" TEXT," + // 17: state
                "\"FILE_PATH\" TEXT," + // 18: filePath
                "\"TIME_FORMAT\" TEXT);"); // 19: timeFormat
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "MESSAGE", which does nothing
        // when the table is absent; with false a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // The statement is reused from one entity to the next, so old values are cleared first;
        // any parameter left unbound afterwards is NULL, which is how every null field below gets
        // stored.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so on insert SQLite assigns the next row id, which
            // updateKeyAfterInsert then writes back into the object.
            stmt.bindLong(1, id);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }

        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(4, to);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(6, contentType);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        // Bound without a check because the field is a long that cannot be null and its column is
        // NOT NULL; a timestamp of 0 is stored as 0.
        stmt.bindLong(8, entity.getTimestamp());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(10, headImg);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(11, groupName);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(12, messageId);
        }

        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(13, ownerId);
        }

        String chatWithId = entity.getChatWithId();
        if (chatWithId != null) {
            stmt.bindString(14, chatWithId);
        }

        String memberStrs = entity.getMemberStrs();
        if (memberStrs != null) {
            stmt.bindString(15, memberStrs);
        }
        // The int fields widen to long for bindLong; readState 1 is stored as 1 and comes back
        // through getInt as 1.
        stmt.bindLong(16, entity.getItemType());
        stmt.bindLong(17, entity.getReadState());

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(18, state);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(19, filePath);
        }

        String timeFormat = entity.getTimeFormat();
        if (timeFormat != null) {
            // Bind index 20 for property ordinal 19, the same one-higher numbering used for every
            // column above.
            stmt.bindString(20, timeFormat);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        // Android's SQLiteStatement is wrapped so both overloads share the one binding body above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the cursor; the isNull check turns
        // a NULL _id into a null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so column k of MESSAGE is
        // read at offset + k; with offset 0, content is cursor column 6 and timeFormat column 19.
        // Arguments follow the order of the Message constructor's parameters.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // from
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // to
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contentType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getLong(offset + 7), // timestamp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // headImg
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // groupName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // messageId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ownerId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // chatWithId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // memberStrs
            cursor.getInt(offset + 15), // itemType
            cursor.getInt(offset + 16), // readState
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // state
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // filePath
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // timeFormat
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Fills an existing object instead of building a new one, setting all twenty fields so
        // nothing from an earlier row survives; nullable columns become null, primitive ones are
        // read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFrom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContentType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimestamp(cursor.getLong(offset + 7));
        entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeadImg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMessageId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOwnerId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setChatWithId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMemberStrs(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setItemType(cursor.getInt(offset + 15));
        entity.setReadState(cursor.getInt(offset + 16));
        entity.setState(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFilePath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTimeFormat(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // rowId is what SQLite assigned on insert; a message inserted with a null id and given row
        // 42 returns 42 from getId afterwards, so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Message entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // A Message with a null id counts as not yet stored; any non-null id counts as a key,
        // whether or not such a row exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True since Message has a setter for every column; readEntity with an existing object and
        // updateKeyAfterInsert both change entities in place.
        return true;
    }

}
