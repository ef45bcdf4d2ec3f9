/*
 * Message payload fields marked with Gson's @Expose. A Gson set to skip fields without @Expose
 * still reads and writes all of these fields.
 */
package com.briveria.mobilecockpit.bean;

import com.google.gson.annotations.Expose;

public class MessageContentBean {

    @Expose
    public String id;
    @Expose
    public String title;
    @Expose
    public String content;
    @Expose
    public String desc;
    @Expose
    public String name;
    @Expose
    public long size;
    @Expose
    public String thumUrl;

}
