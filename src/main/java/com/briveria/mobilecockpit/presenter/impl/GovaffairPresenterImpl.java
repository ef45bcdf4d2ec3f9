/*
 * Loads the channels the user has subscribed to, for the view that shows them.
 * fetchSubscribedChannels hands the NetService call and a callback to the inherited invoke, and
 * the callback passes the typed list of Channel to the view unchanged.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.Channel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.GovaffairPresenter;

import java.util.List;

import javax.inject.Inject;

public class GovaffairPresenterImpl extends BasePresenter<GovaffairPresenter.View> implements GovaffairPresenter.Presenter {

    NetService service;

    @Inject
    public GovaffairPresenterImpl(NetService netService) {
        this.service = netService;
    }

    @Override
    public void fetchSubscribedChannels() {
        // This calls fetchSubscribedList, not the fetchSubscriptList used by the channel
        // presenters, so it requests a different list.
        super.invoke(service.fetchSubscribedList(), new Callback<BaseResponse<List<Channel>>>() {
            @Override
            public void onResponse(BaseResponse<List<Channel>> result) {
                // The response goes to the view as is, so the view handles an empty or failed
                // result.
                mView.loadSubscribedChannels(result);
            }
        });
    }

}
