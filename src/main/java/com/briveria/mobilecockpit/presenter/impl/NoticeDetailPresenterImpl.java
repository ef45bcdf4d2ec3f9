/*
 * Loads one notice's details by id and passes the reply to the view. The injected NetService
 * builds the request observable, the inherited invoke receives it with a callback, and the
 * callback calls loadNoticeDetail.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NoticeDetailModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.NoticeDetailPresenter;

import io.reactivex.Observable;

import javax.inject.Inject;

public class NoticeDetailPresenterImpl extends BasePresenter<NoticeDetailPresenter.View> implements NoticeDetailPresenter.Presenter {

    NetService service;

    @Inject
    public NoticeDetailPresenterImpl(NetService service) {
        this.service = service;
    }

    @Override
    public void fetchNoticeDetail(IdRequest request) {
        // The IdRequest is passed to NetService unchanged. The reply is a NoticeDetailModel
        // wrapped in a BaseResponse, which the view receives as is.
        Observable<BaseResponse<NoticeDetailModel>> observable = service.fetchNoticeDetail(request);
        invoke(observable, new Callback<BaseResponse<NoticeDetailModel>>() {
            @Override
            public void onResponse(BaseResponse<NoticeDetailModel> data) {
                mView.loadNoticeDetail(data);
            }
        });
    }
}
