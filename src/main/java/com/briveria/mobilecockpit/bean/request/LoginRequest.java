/*
 * Request body pairing a phone number account with its verification code for login.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class LoginRequest extends BaseRequest {
    @Expose
    public String phoneNumber;//请求登录用户账号
    @Expose
    public String verificationCode;//验证码
}
