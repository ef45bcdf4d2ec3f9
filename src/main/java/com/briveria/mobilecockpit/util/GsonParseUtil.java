package com.briveria.mobilecockpit.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's shared Gson. Only fields marked @Expose are read and written, so every bean marks its
 * JSON fields with @Expose.
 */
public class GsonParseUtil {

    private static GsonParseUtil mInstance;

    public final Gson gson;

    private GsonParseUtil() {
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    public static synchronized GsonParseUtil getInstance() {
        if (mInstance == null) {
            mInstance = new GsonParseUtil();
        }
        return mInstance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
