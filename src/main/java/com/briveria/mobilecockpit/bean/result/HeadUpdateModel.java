package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

/**
 * Response returning the new avatar address as a string.
 */
public class HeadUpdateModel {
    @Expose
    public String headImg;//头像地址
}
