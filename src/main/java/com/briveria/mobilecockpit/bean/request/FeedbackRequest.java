/*
 * Request body carrying the text of one feedback message as its only field.
 */
package com.briveria.mobilecockpit.bean.request;

import com.google.gson.annotations.Expose;

public class FeedbackRequest extends BaseRequest {
    @Expose
    public String content;//反馈内容
}
