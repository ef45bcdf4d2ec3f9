/*
 * Request body pairing a group id with the target member id in toUserId.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class GroupTransferRequest extends BaseRequest {
    @Expose
    public String groupId;//群组Id
    @Expose
    public String toUserId;//将要修改的群组成员Id
}
