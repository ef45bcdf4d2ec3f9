/*
 * Process-wide holder of the database session: getInstance returns one shared manager,
 * initDataBase opens cockpit.db through a helper that migrates tables on schema upgrade, and
 * getDaoSession then serves that session. The user and message handlers are built with the manager
 * and returned as the same objects on every call.
 */
package com.briveria.mobilecockpit.db;

import android.content.Context;

import com.briveria.mobilecockpit.App;
import com.briveria.mobilecockpit.db.greendao.DaoMaster;
import com.briveria.mobilecockpit.db.greendao.DaoSession;
import com.briveria.mobilecockpit.db.greendao.MessageDao;
import com.briveria.mobilecockpit.db.greendao.UserDao;
import com.briveria.mobilecockpit.db.message.IMessageDao;
import com.briveria.mobilecockpit.db.message.MessageDaoImpl;
import com.briveria.mobilecockpit.db.user.IUserDao;
import com.briveria.mobilecockpit.db.user.UserDaoImpl;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库管理：打开数据库，提供 DaoSession 和用户、消息的操作类
 */
public class DBManager {
    private static final String DB_NAME = "cockpit.db";

    private static DBManager instance;
    /**
     * Stays null until initDataBase runs, so getDaoSession returns null if it is called earlier.
     */
    private DaoSession daoSession;
    private final IUserDao userHandler = new UserDaoImpl();
    private final IMessageDao messageHandler = new MessageDaoImpl();

    public static DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    private DBManager() {
    }

    /**
     * 打开数据库（App.onCreate 中调用）
     */
    public void initDataBase() {
        DBOpenHelper helper = new DBOpenHelper(App.getInstance(), DB_NAME);
        // getWritableDb opens or creates the file at this point, which is when the helper's
        // onCreate or onUpgrade runs; the no-argument newSession gives Session identity scope.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public IUserDao getUserHandler() {
        return userHandler;
    }

    public IMessageDao getMessageHandler() {
        return messageHandler;
    }

    /**
     * 升级时迁移旧表的数据，不清空
     */
    private static class DBOpenHelper extends DaoMaster.OpenHelper {

        DBOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Runs when DaoMaster.SCHEMA_VERSION is higher than the version stored in the file;
            // only the DAO classes named in this call are handled, so a new entity DAO has to be
            // added to the list.
            MigrationHelper.migrate(db, UserDao.class, MessageDao.class);
        }
    }
}
