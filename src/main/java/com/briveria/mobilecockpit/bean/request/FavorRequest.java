/*
 * Request body pairing a target id with a favor flag, where FAVOR_NO "0" clears the favor and
 * FAVOR_YES "1" sets it.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class FavorRequest extends BaseRequest {
    public static final String  FAVOR_NO = "0";//未收藏
    public static final String  FAVOR_YES = "1";//收藏
    @Expose
    public String id;//要操作的标识
    @Expose
    public String isFavor;//是否收藏 （0不收藏 1收藏）
}
