/*
 * Sends a group rename request to the server and passes the reply to the view. The injected
 * NetService builds the request observable, and the inherited invoke receives it together with a
 * callback. The callback then hands the response to mView.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.GroupNameModifyRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.GroupNameModifyPresenter;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GroupNameModifyPresenterImpl extends BasePresenter<GroupNameModifyPresenter.View> implements GroupNameModifyPresenter.Presenter {

    NetService service;

    @Inject
    public GroupNameModifyPresenterImpl(NetService service) {
        this.service = service;
    }

    @Override
    public void modifyName(GroupNameModifyRequest request) {
        Observable<BaseResponse> observable = service.modifyGroupName(request);
        invoke(observable, new Callback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse data) {
                // mView is inherited from BasePresenter. The reply goes to the view unchanged,
                // whatever code it carries.
                mView.loadModifyResult(data);
            }
        });
    }
}
