/*
 * Request answering a QR login, which sends qrVerifyCode with agreeLogin set to LOGIN_AGREE (1) or
 * LOGIN_REFUSED (0); an unset agreeLogin is 0, so it means refusal.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class QrLoginRequest extends BaseRequest {
    public static final int LOGIN_AGREE = 1;//登录同意为1
    public static final int LOGIN_REFUSED = 0;//登录拒绝为0
    @Expose
    public int agreeLogin;//当前登录状态 0 =>不同意，1 =>同意
    @Expose
    public String qrVerifyCode;//获取二维码实用对象
}
