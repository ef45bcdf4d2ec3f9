/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: only the members this app calls, written from its callers. A plain stand-in for an outside share service: it cannot reach WeChat or QQ, so every share ends in UMShareListener.onError. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Outcome of a share, on the main thread.
 */
public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
