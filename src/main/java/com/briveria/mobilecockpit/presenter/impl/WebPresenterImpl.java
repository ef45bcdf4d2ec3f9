/*
 * Manages the favor state of a page for a WebPresenter view. fetchFavorState requests the current
 * state and delivers a FavorStateModel response to loadFavorState. doFavor sends a FavorRequest
 * and delivers the raw result to loadFavorResult. Both use the inherited invoke and the
 * constructor-injected NetService. doFavor does not itself call fetchFavorState, so refreshing the
 * state after a change must be requested separately.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.FavorRequest;
import com.briveria.mobilecockpit.bean.request.FavorStateRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.FavorStateModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.WebPresenter;

import javax.inject.Inject;

public class WebPresenterImpl extends BasePresenter<WebPresenter.View> implements WebPresenter.Presenter {

    NetService service;

    @Override
    public void fetchFavorState(FavorStateRequest request) {
        invoke(
                service.fetchFavorState(request),
                new Callback<BaseResponse<FavorStateModel>>() {
                    @Override
                    public void onResponse(BaseResponse<FavorStateModel> response) {
                        // The state response arrives typed as FavorStateModel inside BaseResponse
                        // and is passed on whole, read from mView at response time.
                        mView.loadFavorState(response);
                    }
                }
        );
    }

    @Override
    public void doFavor(FavorRequest request) {
        invoke(
                service.doFavor(request),
                new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        // Goes to a separate view method, so the view can tell a favor result
                        // apart from a state lookup.
                        mView.loadFavorResult(response);
                    }
                }
        );
    }

    @Inject
    public WebPresenterImpl(NetService service) {
        this.service = service;
    }
}
