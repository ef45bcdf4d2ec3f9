/*
 * Request body pairing a group id with the new name to give it.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class GroupNameModifyRequest extends BaseRequest {
    @Expose
    public String groupId;//群组Id
    @Expose
    public String groupName;//将要修改的群名称
}
