/*
 * Requests the notice list for a NoticesPresenter view. fetchNotices passes the inherited invoke
 * the service call built from the caller's request, together with a callback. The callback hands
 * the whole BaseResponse to the view's loadNotices. The NetService comes in through the injected
 * constructor and is the only state this class holds.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.NoticeListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NoticeModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.NoticesPresenter;

import java.util.List;

import javax.inject.Inject;

public class NoticesPresenterImpl extends BasePresenter<NoticesPresenter.View> implements NoticesPresenter.Presenter {

    /**
     * Assigned once by the constructor and read on every fetch; nothing else in this class
     * reassigns it.
     */
    NetService service;

    @Override
    public void fetchNotices(NoticeListRequest request) {
        invoke(
                service.fetchNoticeList(request),
                new Callback<BaseResponse<List<NoticeModel>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<NoticeModel>> response) {
                        // mView is read when the response arrives, not when the request was sent,
                        // so the result goes to whichever view is held at that moment; the
                        // response is forwarded without being inspected here.
                        mView.loadNotices(response);
                    }
                }
        );
    }

    @Inject
    public NoticesPresenterImpl(NetService service) {
        this.service = service;
    }

}
