/*
 * Request body pairing a group id with the member ids to change; for a deletion these are the
 * members removed.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GroupModifyRequest extends BaseRequest {
    @Expose
    public String groupId;//群组Id
    @Expose
    public List<String> userIds;//将要修改的成员集合，删除操作表示将要删除的成员集合
}
