/*
 * Request body holding one phone number as its only Gson-exposed field.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class CodeRequest extends BaseRequest {
    @Expose
    public String phoneNumber;//手机号码
}
