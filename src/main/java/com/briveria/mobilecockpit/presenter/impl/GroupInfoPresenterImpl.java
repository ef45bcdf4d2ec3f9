/*
 * Backs a group-details screen that can show a group and let the user leave it. Each of the two
 * methods sends the caller's GroupIdRequest through a different NetService call via the inherited
 * invoke. Each callback forwards its response to its own view method, so the details and the leave
 * result arrive on separate view entry points.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.GroupIdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.GroupInfoModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.GroupInfoPresenter;

import javax.inject.Inject;

public class GroupInfoPresenterImpl extends BasePresenter<GroupInfoPresenter.View> implements GroupInfoPresenter.Presenter {

    NetService service;

    @Inject
    public GroupInfoPresenterImpl(NetService netService) {
        this.service = netService;
    }

    @Override
    public void fetchGroupInfos(GroupIdRequest groupIdRequest) {
        // This matches ChatPresenterImpl.fetchGroupInfos, but the result goes to this screen's
        // view.
        super.invoke(service.fetchGroupInfo(groupIdRequest), new Callback<BaseResponse<GroupInfoModel>>() {
            @Override
            public void onResponse(BaseResponse<GroupInfoModel> groupInfoModelBaseResponse) {
                mView.loadGroupInfos(groupInfoModelBaseResponse);
            }
        });
    }

    @Override
    public void outGroup(GroupIdRequest groupIdRequest) {
        // The leave result is an untyped BaseResponse, so the view learns only the outcome fields
        // of BaseResponse itself.
        super.invoke(service.outGroup(groupIdRequest), new Callback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                // Nothing here refreshes the group details after a leave; the view must decide
                // what happens next.
                mView.loadGroupOutResult(baseResponse);
            }
        });
    }

}
