/*
 * Detail response for either a notification or a feedback item. Type TYPE_NOTIFICATION "1" pairs
 * with ndetail, which holds title, content and time, and TYPE_FEEDBACK "2" pairs with fdetail,
 * which holds the feedback and its reply.
 */
package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

public class NotificationDetailModel {
    public static final String  TYPE_NOTIFICATION = "1";//类型为通知
    public static final String TYPE_FEEDBACK = "2";//类型为反馈

    @Expose
    public String notificationId;//消息id
    @Expose
    public String type;//类型（1通知 2反馈）
    @Expose
    public FDetail fdetail;//反馈对象详情
    @Expose
    public NDetail ndetail;//通知对象详情

    /**
     * Feedback thread, holding the user's message with its time, then the reply text with the
     * reply time.
     */
    public static class FDetail{
        @Expose
        public String feedbackTime;//反馈时间
        @Expose
        public String feedbackContent;//反馈内容
        @Expose
        public String replyTime;//回复时间
        @Expose
        public String replyContent;//回复内容
    }
    public static class NDetail{
        @Expose
        public String title;//通知标题
        @Expose
        public String content;//通知内容
        @Expose
        public String time;//通知发布时间
    }
}
