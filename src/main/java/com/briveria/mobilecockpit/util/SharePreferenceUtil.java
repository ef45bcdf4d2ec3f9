/*
 * Wraps two named SharedPreferences files, each behind its own lazily created static wrapper, so
 * every caller shares one object per file. Writes use apply(), so they return at once, and reads
 * of absent keys fall back to defaults.
 */
package com.briveria.mobilecockpit.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Two preference files: the app's settings (getInstance) and a cache keyed by message mid
 * (getCache) holding upload progress and the local path of shared files.
 */
public class SharePreferenceUtil {

    private static final String SETTINGS_NAME = "settings";
    private static final String CACHE_NAME = "cache";

    /**
     * Both wrappers are created on first use inside the synchronized getters, so two threads
     * cannot build two wrappers for one file.
     */
    private static SharePreferenceUtil mInstance;
    private static SharePreferenceUtil mCache;

    private final SharedPreferences preferences;

    private SharePreferenceUtil(Context context, String name) {
        // The application context is kept, so a singleton never holds an Activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SharePreferenceUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharePreferenceUtil(context, SETTINGS_NAME);
        }
        return mInstance;
    }

    public static synchronized SharePreferenceUtil getCache(Context context) {
        if (mCache == null) {
            mCache = new SharePreferenceUtil(context, CACHE_NAME);
        }
        return mCache;
    }

    public void saveString(String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // following read already sees the value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * An absent key gives "".
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void clearString(String key) {
        preferences.edit().remove(key).apply();
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * An absent key gives false.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void saveInterger(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Unlike the other getters, the caller chooses what an absent key returns.
     */
    public int getInterger(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
