/*
 * Handles sign-in. One method posts the login request and the other asks the server for a code,
 * and each passes its reply to its own view method. Both build an observable from the injected
 * NetService and hand it, with a callback, to the inherited invoke.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.CodeRequest;
import com.briveria.mobilecockpit.bean.request.LoginRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.CodeModel;
import com.briveria.mobilecockpit.bean.result.LoginModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.LoginPresenter;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoginPresenterImpl extends BasePresenter<LoginPresenter.View> implements LoginPresenter.Presenter {

    NetService service;

    @Inject
    public LoginPresenterImpl(NetService service) {
        this.service = service;
    }

    @Override
    public void login(LoginRequest request) {
        Observable<BaseResponse<LoginModel>> observable = service.login(request);
        invoke(observable, new Callback<BaseResponse<LoginModel>>() {
            @Override
            public void onResponse(BaseResponse<LoginModel> data) {
                // The view receives the whole BaseResponse, so judging success or failure from its
                // code is left to the view.
                mView.loadLoginResult(data);
            }
        });
    }

    @Override
    public void fetchCode(CodeRequest request) {
        Observable<BaseResponse<CodeModel>> observable = service.fetchCode(request);
        invoke(observable, new Callback<BaseResponse<CodeModel>>() {
            @Override
            public void onResponse(BaseResponse<CodeModel> data) {
                // Uses a separate view method from loadLoginResult, so the view can tell a code
                // reply from a login reply.
                mView.loadCodeResult(data);
            }
        });
    }
}
