/*
 * An avatar entry with a display name and an image URL. The constructor leaves bitmap null.
 */
package com.briveria.mobilecockpit.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class HeaderInfo implements Serializable {
    public String presentName;
    public Bitmap bitmap;
    public String url;

    public HeaderInfo(String presentName, String url) {
        this.presentName = presentName;
        this.url = url;
    }

}
