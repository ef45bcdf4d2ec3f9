/*
 * Request body carrying a single QR verification code string as its only field.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class QRCodeRequest extends BaseRequest {
    @Expose
    public String qrVerifyCode;//获取二维码实用对象
}
