/*
 * Retrieves person information for a PersonInfoPresenter view. fetchPersonInfo gives the inherited
 * invoke the service call made from an IdRequest, plus a callback. The callback forwards the
 * BaseResponse carrying a PersonInfoModel to the view's loadPersonInfo. The only state kept here
 * is the NetService received through the injected constructor.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.PersonInfoModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.PersonInfoPresenter;

import javax.inject.Inject;

public class PersonInfoPresenterImpl extends BasePresenter<PersonInfoPresenter.View> implements PersonInfoPresenter.Presenter {

    NetService service;

    @Override
    public void fetchPersonInfo(IdRequest request) {
        invoke(
                service.fetchPersonInfo(request),
                new Callback<BaseResponse<PersonInfoModel>>() {
                    @Override
                    public void onResponse(BaseResponse<PersonInfoModel> response) {
                        // mView is looked up when the response arrives, so the result goes to the
                        // view held at that time, unopened.
                        mView.loadPersonInfo(response);
                    }
                }
        );
    }

    @Inject
    public PersonInfoPresenterImpl(NetService service) {
        this.service = service;
    }

}
