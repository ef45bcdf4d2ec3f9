/*
 * An entry in a share menu: a title, an icon resource and a shareType. shareType is expected to
 * hold one of the constants 1 to 5 below, and the constructor does not check it.
 */
package com.briveria.mobilecockpit.bean;

public class ShareBean {
    public static final int SHARE_FRIENDS = 1;
    public static final int SHARE_WECHAT_SENCE = 2;
    public static final int SHARE_WECHAT_LINE = 3;
    public static final int SHARE_QQ = 4;
    public static final int SHARE_QQZONE = 5;

    public String title;
    public int drawableId;
    public int shareType;

    public ShareBean(String title, int drawableId, int shareType) {
        this.title = title;
        this.drawableId = drawableId;
        this.shareType = shareType;
    }
}
