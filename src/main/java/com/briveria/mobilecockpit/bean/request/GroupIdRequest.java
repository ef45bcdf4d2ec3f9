/*
 * Request body carrying a single group id as its only exposed field.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class GroupIdRequest extends BaseRequest {
    @Expose
    public String groupId;//群组Id
}
