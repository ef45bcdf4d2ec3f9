package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * ids are integers here, unlike the string ids used by the other requests.
 */
public class SubscriptSubmitRequest extends BaseRequest {
    @Expose
    public List<Integer> ids;//id列表
}
