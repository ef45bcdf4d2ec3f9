/*
 * Request body for a group's member list, where action is LIST "list" (or left empty) for the
 * plain list, or DELETE "delete" when picking members to remove.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class GroupListRequest extends BaseRequest {
    public static final String LIST = "list";
    public static final String DELETE = "delete";
    @Expose
    public String groupId;//群组Id
    @Expose
    public String action;//请求来源操作 如果要请求原始列表填写list或者不填写，如果是删除群组中成员，填写delete
}
