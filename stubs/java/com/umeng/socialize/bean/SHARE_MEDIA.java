/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: only the members this app calls, written from its callers. A plain stand-in for an outside share service: it cannot reach WeChat or QQ, so every share ends in UMShareListener.onError. */
package com.umeng.socialize.bean;

/**
 * Share targets.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
