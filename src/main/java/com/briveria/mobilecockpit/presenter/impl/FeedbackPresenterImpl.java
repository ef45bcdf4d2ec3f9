/*
 * Submits user feedback for a feedback view. sendFeedback passes the NetService call and a
 * callback to the inherited invoke, and the callback forwards the untyped BaseResponse to the
 * view.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.FeedbackRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.FeedbackPresenter;

import javax.inject.Inject;

public class FeedbackPresenterImpl extends BasePresenter<FeedbackPresenter.View> implements FeedbackPresenter.Presenter {

    NetService service;

    @Inject
    public FeedbackPresenterImpl(NetService netService) {
        this.service = netService;
    }

    @Override
    public void sendFeedback(FeedbackRequest request) {
        // The request is sent as given; its content is not checked here, so empty feedback is
        // passed to the service unchanged.
        super.invoke(service.sendFeedback(request), new Callback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                // mView is inherited and dereferenced when the callback runs, so it must be
                // non-null by then.
                mView.loadFeedbackResponse(baseResponse);
            }
        });
    }

}
