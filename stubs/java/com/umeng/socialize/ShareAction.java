/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: only the members this app calls, written from its callers. A plain stand-in for an outside share service: it cannot reach WeChat or QQ, so every share ends in UMShareListener.onError. */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share of a web page to a platform: new ShareAction(activity).setPlatform(...)
 * .withMedia(web).setCallback(listener).share().
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reports onStart and then onError (the platform can't be reached from this build) on the
     * main thread.
     */
    public void share() {
        if (listener == null) return;
        activity.runOnUiThread(() -> {
            listener.onStart(platform);
            listener.onError(platform, new UnsupportedOperationException(platform + " share is not available in this build: " + web));
        });
    }
}
