/*
 * Maps User objects to the USER table in one fixed column order: Properties ordinal i is column i
 * of CREATE TABLE, cursor column offset + i when reading, and bind index i + 1 when writing. The
 * base DAO calls bindValues to insert or update, readEntity to build or refresh users from query
 * cursors, and updateKeyAfterInsert to store a new row id.
 */
package com.briveria.mobilecockpit.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.briveria.mobilecockpit.db.user.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// Written by hand in the shape greenDAO 3.2.2 generates (no generator runs in this build).
/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and is stored in the lower-case _id column;
         * loginTime is the only primitive, so its column alone is NOT NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property PhoneNumber = new Property(3, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property IgnoreList = new Property(4, String.class, "ignoreList", false, "IGNORE_LIST");
        public final static Property LoginTime = new Property(5, long.class, "loginTime", false, "LOGIN_TIME");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS so an existing USER table is left alone; false makes
        // CREATE fail when the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TOKEN\" TEXT," + // 2: token
                "\"PHONE_NUMBER\" TEXT," + // 3: phoneNumber
                "\"IGNORE_LIST\" TEXT," + // 4: ignoreList
                "\"LOGIN_TIME\" INTEGER NOT NULL );"); // 5: loginTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, DROP TABLE "USER" throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first makes each parameter skipped below NULL, so a null token or phone number
        // is stored as NULL rather than keeping the previous user's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL so SQLite assigns the row id on insert.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(4, phoneNumber);
        }

        String ignoreList = entity.getIgnoreList();
        if (ignoreList != null) {
            stmt.bindString(5, ignoreList);
        }
        // Always bound: loginTime is a long and its column is NOT NULL; bind index 6 matches
        // property ordinal 5.
        stmt.bindLong(6, entity.getLoginTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL _id as a null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Column k of USER is read at offset + k; with offset 0 the token is cursor column 2 and
        // loginTime column 5.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phoneNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ignoreList
            cursor.getLong(offset + 5) // loginTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing User from the row, so nothing from its earlier
        // state remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoneNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIgnoreList(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLoginTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // The row id from SQLite becomes the entity's id; a user inserted with a null id and given
        // row 7 then returns 7 from getId.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // A null id marks a user that has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because User objects are changed in place by readEntity and updateKeyAfterInsert.
        return true;
    }

}
