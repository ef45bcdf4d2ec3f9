/*
 * Generic request body carrying one string id as its only exposed field.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class IdRequest extends BaseRequest {
    @Expose
    public String id;
}
