package com.briveria.mobilecockpit.bean;

import com.google.gson.annotations.Expose;

public class SocketMemberModel {

    @Expose
    public String userName;
    @Expose
    public String headImg;
}
