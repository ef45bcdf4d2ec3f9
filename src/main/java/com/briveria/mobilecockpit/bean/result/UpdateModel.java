/*
 * Update response carrying the install package address as its only field.
 */
package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

public class UpdateModel {
    @Expose
    public String url;//更新的安装包地址(apk直接跳转地址)
}
