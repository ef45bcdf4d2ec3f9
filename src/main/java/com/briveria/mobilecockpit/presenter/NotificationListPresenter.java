/*
 * Notification-list contract: fetchNotifications takes a NotificationListRequest, and the view
 * receives a BaseResponse holding a list of NotificationListModel.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.NotificationListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NotificationListModel;

import java.util.List;

/**
 * <pre>
 *     desc:   NotificationListPresenter
 * </pre>
 */
public interface NotificationListPresenter {
    interface Presenter {
        void fetchNotifications(NotificationListRequest request);
    }

    interface View extends BaseView {
        void loadNotifications(BaseResponse<List<NotificationListModel>> data);
    }
}
