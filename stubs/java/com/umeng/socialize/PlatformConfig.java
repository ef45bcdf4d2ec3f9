/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: only the members this app calls, written from its callers. A plain stand-in for an outside share service: it cannot reach WeChat or QQ, so every share ends in UMShareListener.onError. */
package com.umeng.socialize;

import android.util.Log;

/**
 * App keys of the share platforms. The stand-in has no platform client to hand them to.
 */
public class PlatformConfig {

    private static final String TAG = "PlatformConfig";

    public static void setWeixin(String appId, String appSecret) {
        Log.d(TAG, "WeChat share is not available in this build; key not used");
    }

    public static void setQQZone(String appId, String appKey) {
        Log.d(TAG, "QQ share is not available in this build; key not used");
    }
}
