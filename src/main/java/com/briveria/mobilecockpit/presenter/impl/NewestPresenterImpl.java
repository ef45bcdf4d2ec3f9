/*
 * Loads the newest items for a view and reports taps on news items to the server. fetchNewest
 * passes its reply to the view. clickNews sends its request through the same inherited invoke but
 * does nothing with the reply.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NewestModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.NewestPresenter;

import io.reactivex.Observable;

import javax.inject.Inject;

public class NewestPresenterImpl extends BasePresenter<NewestPresenter.View> implements NewestPresenter.Presenter {

    NetService service;

    @Inject
    public NewestPresenterImpl(NetService service) {
        this.service = service;
    }

    @Override
    public void fetchNewest() {
        Observable<BaseResponse<NewestModel>> observable = service.fetchNewest();
        invoke(observable, new Callback<BaseResponse<NewestModel>>() {
            @Override
            public void onResponse(BaseResponse<NewestModel> data) {
                mView.loadNewest(data);
            }
        });
    }

    @Override
    public void clickNews(IdRequest request) {
        // onResponse below is empty, so the view is not told whether this request succeeded.
        Observable<BaseResponse> observable = service.clickNews(request);
        invoke(observable, new Callback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse data) {

            }
        });
    }
}
