/*
 * Loads the detail of a single notification for a NotificationDetailPresenter view.
 * fetchNotificationDetail gives the inherited invoke the service call built from the request, plus
 * a callback. The callback forwards the response, still wrapped in BaseResponse, to the view's
 * loadNotificationDetail. The service is fixed at construction and shared by every call on this
 * presenter.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.NotificationDetailRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NotificationDetailModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.NotificationDetailPresenter;

import javax.inject.Inject;

public class NotificationDetailImpl extends BasePresenter<NotificationDetailPresenter.View> implements NotificationDetailPresenter.Presenter{

    /**
     * Holds the constructor-supplied service; all detail requests go through it.
     */
    NetService service;

    @Inject
    public NotificationDetailImpl(NetService service) {
        this.service = service;
    }

    @Override
    public void fetchNotificationDetail(NotificationDetailRequest request) {
        invoke(
                service.fetchNofiticationDetail(request),
                new Callback<BaseResponse<NotificationDetailModel>>() {
                    @Override
                    public void onResponse(BaseResponse<NotificationDetailModel> response) {
                        // mView is read at callback time, so the detail reaches the view held when
                        // the response arrives, and the wrapper is passed on untouched.
                        mView.loadNotificationDetail(response);
                    }
                }
        );
    }
}
