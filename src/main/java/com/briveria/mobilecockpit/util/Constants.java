/*
 * Holds string constants shared across the app: key-like names, a cache folder name, a channel
 * meta-data name, two flag values, two page addresses and a base64 label.
 */
package com.briveria.mobilecockpit.util;

public class Constants {
    public static final String USER_NAME = "user_name";

    public static final String HEAD_URL = "head_url";

    public static final String IMG_URL = "img_url";

    public static final String USER_ID = "user_id";

    public static final String CACHE_PATH = "rmzw";

    public static final String DEPT_INFO = "dept_info";

    public static final String FILE_PATH = "file_path";

    /**
     * FIRST_LOGIN and NOT_FIRST are the strings "1" and "0", not booleans, so a stored flag has to
     * be compared with equals against one of them.
     */
    public static final String FIRST_LOGIN = "1";

    public static final String NOT_FIRST = "0";

    public static final String CHANNEL_DATA = "UMENG_CHANNEL";

    public static final String REGIST_AGREEMENT_URL = "http://agreements.example/protocol/app/regist_agreement.html";

    public static final String PRIVACY_AGREEMENT_URL = "http://agreements.example/protocol/app/privacy_agreement.html";

    public static final String BASE64 = "base64";
}
