/*
 * One unit of work over the database: it copies the master's configs for the message and user
 * DAOs, gives each copy its own identity cache of the requested scope, builds both DAOs on those
 * copies and registers them by entity class. clear empties both caches without touching stored
 * rows.
 */
package com.briveria.mobilecockpit.db.greendao;

import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.db.user.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

// Written by hand in the shape greenDAO 3.2.2 generates (no generator runs in this build).
/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageDaoConfig;
    private final DaoConfig userDaoConfig;

    private final MessageDao messageDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity cache stays separate from that of any
        // other session built from the same master.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        messageDao = new MessageDao(messageDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        registerDao(Message.class, messageDao);
        // Registering by entity class lets the base session's generic entity methods find the
        // right DAO for a Message or a User.
        registerDao(User.class, userDao);
    }

    public void clear() {
        messageDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
