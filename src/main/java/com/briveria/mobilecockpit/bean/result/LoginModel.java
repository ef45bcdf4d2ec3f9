package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

public class LoginModel {
    @Expose
    public String token;//登录用户token信息
    @Expose
    public String userId;//登录用户id
    /**
     * A string, so compare it with "1", not an int.
     */
    @Expose
    public String firstLogin;//是否为第一次登录（0不是第一次登录 1是第一次登录）
    @Expose
    public MineInfoModel userInfo;
}
