/*
 * Fetches group details for a chat screen. fetchGroupInfos sends the caller's GroupIdRequest
 * through NetService via the inherited invoke. The callback forwards the typed GroupInfoModel
 * response to the view unchanged.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.GroupIdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.GroupInfoModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.ChatPresenter;

import javax.inject.Inject;

public class ChatPresenterImpl extends BasePresenter<ChatPresenter.View> implements ChatPresenter.Presenter {

    NetService service;

    @Inject
    public ChatPresenterImpl(NetService netService) {
        this.service = netService;
    }

    @Override
    public void fetchGroupInfos(GroupIdRequest groupIdRequest) {
        // The request object goes to NetService as given, and this method does no validation of
        // the group id.
        super.invoke(service.fetchGroupInfo(groupIdRequest), new Callback<BaseResponse<GroupInfoModel>>() {
            @Override
            public void onResponse(BaseResponse<GroupInfoModel> groupInfoModelBaseResponse) {
                // The response is passed through without being inspected, so both success and
                // error handling are left to the view.
                mView.loadGroupInfos(groupInfoModelBaseResponse);
            }
        });
    }

}
