/*
 * Keeps a per-user set of ignored ids as a JSON string on the current User row. getIgnoreList
 * decodes the string. addToIgnore and removeIgnore read the whole set, change it and re-encode it.
 * saveIgnore writes the result back through the user handler.
 */
package com.briveria.mobilecockpit.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.user.User;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public class LocalDataUtils {

    /**
     * Returns a new mutable set on each call. No user, an empty string, or JSON that decodes to
     * null all give an empty set.
     */
    public static Set<String> getIgnoreList(){
        User user = DBManager.getInstance().getUserHandler().getCurrentUser();
        Set<String> userHashSet = null;
        if(null != user){
            String ignoreList = user.getIgnoreList();
            if(!TextUtils.isEmpty(ignoreList)){
                Type type = new TypeToken<HashSet<String>>(){}.getType();
                userHashSet = GsonParseUtil.getInstance().gson.fromJson(ignoreList,type);
            }
        }

        if(null == userHashSet){
            userHashSet = new HashSet<>();
        }
        return userHashSet;
    }

    /**
     * Adding an id that is already present leaves the set unchanged but still rewrites the row.
     */
    public static void addToIgnore(String id){
        Set<String> userHashSet = getIgnoreList();
        userHashSet.add(id);
        String save = GsonParseUtil.getInstance().toJson(userHashSet);
        saveIgnore(save);
    }

    public static void removeIgnore(String id){
        Set<String> userHashSet = getIgnoreList();
        userHashSet.remove(id);
        String save = GsonParseUtil.getInstance().toJson(userHashSet);
        saveIgnore(save);
    }

    /**
     * With no current user the string is dropped silently, so add and remove have no lasting
     * effect.
     */
    public static void saveIgnore(String ignoreList){
        User user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if(null != user) {
            user.setIgnoreList(ignoreList);
            DBManager.getInstance().getUserHandler().saveOrUpdateUser(user);
        }
    }
}
