/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: only the members this app calls, written from its callers. A plain stand-in for an outside share service: it cannot reach WeChat or QQ, so every share ends in UMShareListener.onError. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Receives the activity results of the share apps.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * The stand-in never opens a share app (ShareAction fails at once), so no result is waited
     * for and there is nothing to pass on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
