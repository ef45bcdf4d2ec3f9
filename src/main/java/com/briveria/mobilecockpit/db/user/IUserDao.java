/*
 * Declares storage of users keyed by userId, plus access to the current user and its token.
 */
package com.briveria.mobilecockpit.db.user;

public interface IUserDao {
    boolean isCurrentUserValid();
    User getCurrentUser();

    void deleteUser(String userId);
    void deleteCurrentToken();

    void saveOrUpdateUser(User user);
    User searchUserById(String userId);
}
