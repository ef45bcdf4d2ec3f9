/*
 * Detail of one notification: fetchNotificationDetail takes a NotificationDetailRequest rather
 * than a plain IdRequest, and the view receives a BaseResponse of NotificationDetailModel.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.NotificationDetailRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NotificationDetailModel;

/**
 * <pre>
 *     desc:   NotificationDetailPresenter
 * </pre>
 */
public interface NotificationDetailPresenter {
    interface Presenter {
        void fetchNotificationDetail(NotificationDetailRequest request);
    }

    interface View extends BaseView {
        void loadNotificationDetail(BaseResponse<NotificationDetailModel> data);
    }
}
