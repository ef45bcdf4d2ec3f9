/*
 * Keeps User rows in greenDAO keyed by userId: saveOrUpdateUser reuses the stored primary key when
 * that userId exists and inserts otherwise. The current user is the row with the latest LoginTime,
 * and it counts as valid only while its token is non-empty. deleteCurrentToken blanks the token
 * and saves, leaving that user current but invalid. Writes and lookups by id are synchronized on
 * the instance; reading the current user is not.
 */
package com.briveria.mobilecockpit.db.user;

import android.text.TextUtils;

import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.greendao.UserDao;
import com.briveria.mobilecockpit.util.Utils;

import java.util.List;

public class UserDaoImpl implements IUserDao {


    @Override
    public synchronized void deleteUser(String userId) {
        User user = DBManager.getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.UserId.eq(userId)).unique();
        if (user != null) {
            DBManager.getInstance().getDaoSession().getUserDao().delete(user);
        }
    }

    @Override
    public synchronized void saveOrUpdateUser(User user) {
        UserDao userDao = DBManager.getInstance().getDaoSession().getUserDao();
        User u = userDao.queryBuilder()
                .where(UserDao.Properties.UserId.eq(user.getUserId())).unique();
        if (u != null) {
            // update() writes by primary key, so the stored row's id is copied onto the incoming
            // object before its fields overwrite that row.
            user.setId(u.getId());
            userDao.update(user);
        }else {
            userDao.insert(user);
        }
    }

    @Override
    public synchronized User searchUserById(String userId) {
        return DBManager.getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.UserId.eq(userId)).build().unique();
    }


    @Override
    public boolean isCurrentUserValid() {
        User user = getCurrentUser();
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    @Override
    public User getCurrentUser() {
        // Loads every user sorted by LoginTime, newest first, and takes the first; an empty table
        // gives null.
        List<User> list = DBManager.getInstance().getDaoSession().getUserDao().queryBuilder()
                .orderDesc(UserDao.Properties.LoginTime).build().list();
        return !Utils.isListEmpty(list) ? list.get(0) : null;
    }

    @Override
    public void deleteCurrentToken() {
        User user = getCurrentUser();
        if(user != null){
            user.setToken("");
            saveOrUpdateUser(user);
        }
    }



}
