/*
 * Loads the subscription channel list for a channel view. fetchChannels hands the NetService call
 * and a callback to the inherited invoke, and the callback passes the whole BaseResponse to the
 * view unchanged.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.ChannelModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.ChannelPresenter;

import javax.inject.Inject;

public class ChannelPresenterImpl extends BasePresenter<ChannelPresenter.View> implements ChannelPresenter.Presenter{

    /**
     * Set once by the constructor from the injected NetService and read on each fetch.
     */
    NetService service;

    @Inject
    public ChannelPresenterImpl(NetService netService) {
        this.service = netService;
    }

    @Override
    public void fetchChannels() {

        super.invoke(service.fetchSubscriptList(), new Callback<BaseResponse<ChannelModel>>() {
            @Override
            public void onResponse(BaseResponse<ChannelModel> response) {
                // mView is inherited and dereferenced here, so it must be non-null whenever this
                // callback runs.
                mView.loadChannels(response);
            }
        });

    }

}
