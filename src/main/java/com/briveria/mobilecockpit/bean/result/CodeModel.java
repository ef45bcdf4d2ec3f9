/*
 * Response carrying a verification code string as its only exposed field.
 */
package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

public class CodeModel {
    @Expose
    public String verificationCode;//验证码
}
