/*
 * Holds a title plus one of two kinds, type_send (1) or type_open (2).
 */
package com.briveria.mobilecockpit.bean;

public class FileDialogBean {
    public static final int type_send = 0x01;
    public static final int type_open = 0x02;

    public String title;
    public int type;

    public FileDialogBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

}
