/*
 * Request body carrying only the id of the item whose favor state is requested.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class FavorStateRequest extends BaseRequest {
    @Expose
    public String id;//要操作的标识
}
