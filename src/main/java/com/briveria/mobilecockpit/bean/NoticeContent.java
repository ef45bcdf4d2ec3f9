/*
 * Notice payload with type, id, title and content, each marked for Gson through @Expose.
 */
package com.briveria.mobilecockpit.bean;

import com.google.gson.annotations.Expose;

public class NoticeContent {
    @Expose
    public String type;
    @Expose
    public String id;
    @Expose
    public String title;
    @Expose
    public String content;
}
