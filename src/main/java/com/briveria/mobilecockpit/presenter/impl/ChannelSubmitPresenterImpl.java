/*
 * Serves a channel-editing screen that both loads the channel list and saves the user's
 * subscription choices. Each method passes a NetService call and a callback to the inherited
 * invoke. Each callback forwards its response unchanged to a separate view method, so the view
 * handles the list and the save result through different entry points.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.SubscriptSubmitRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.ChannelModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.ChannelSubmitPresenter;

import javax.inject.Inject;

public class ChannelSubmitPresenterImpl extends BasePresenter<ChannelSubmitPresenter.View> implements ChannelSubmitPresenter.Presenter {

    NetService service;

    @Inject
    public ChannelSubmitPresenterImpl(NetService netService) {
        this.service = netService;
    }

    @Override
    public void submitChannels(SubscriptSubmitRequest subscriptSubmitRequest) {
        // The save result is a raw BaseResponse with no payload type, so the view gets only the
        // fields of BaseResponse itself.
        super.invoke( service.saveSubscript(subscriptSubmitRequest), new Callback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse result) {
                mView.loadSubmitResult(result);
            }
        });
    }

    @Override
    public void fetchChannels() {
        // Makes the same request as ChannelPresenterImpl.fetchChannels, but the result goes to
        // this screen's view.
        super.invoke(service.fetchSubscriptList(), new Callback<BaseResponse<ChannelModel>>() {
            @Override
            public void onResponse(BaseResponse<ChannelModel> response) {
                mView.loadChannels(response);
            }
        });

    }

}
