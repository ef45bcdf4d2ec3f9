/*
 * Request body listing the user ids that a new group is created with.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GroupCreateRequest extends BaseRequest {
    @Expose
    public List<String> userIds;//创建群组成员集合
}
