package com.briveria.mobilecockpit;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.app";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "1.3.1";
    public static final String BASE_URL = "https://service.example/pa/app/";
    public static final String SOCKET_URL = "https://im.service.example";
    public static final boolean LOG_DEBUG = false;
}
