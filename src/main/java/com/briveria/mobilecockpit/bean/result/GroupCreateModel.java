package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

/**
 * Response naming the group just created.
 */
public class GroupCreateModel {
    @Expose
    public String groupId;//群ID
    @Expose
    public String groupName;//群名称
}
