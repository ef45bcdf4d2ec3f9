package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

/**
 * 接口返回的统一外层结构：code 为 0 表示成功，msg 为提示信息，data 为具体数据
 */
public class BaseResponse<T> {
    @Expose
    public int code;//返回码（0成功 10001登录失效）
    @Expose
    public String msg;//提示信息
    @Expose
    public T data;//返回数据

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
