/*
 * Drives QR-code login for a QRLoginPresenter view through two independent requests. loginByQR
 * sends the login request, and its callback passes the result to loadQRLoginResult. updateQRCode
 * sends the code update, and its callback passes the result to loadQRCodeUpdate. Both go through
 * the inherited invoke with the constructor-injected service. Neither method calls the other, so
 * any ordering between them is up to the caller.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.QRCodeRequest;
import com.briveria.mobilecockpit.bean.request.QrLoginRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.QRLoginPresenter;

import javax.inject.Inject;

public class QRLoginPresenterImpl extends BasePresenter<QRLoginPresenter.View> implements QRLoginPresenter.Presenter {

    NetService service;

    @Inject
    public QRLoginPresenterImpl(NetService service) {
        this.service = service;
    }

    @Override
    public void loginByQR(QrLoginRequest request) {
        // The callback is typed on the raw BaseResponse with no payload type, so the view receives
        // only what that wrapper itself carries.
        invoke(
                service.loginByQR(request),
                new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        // Reads mView when the login response arrives, so the result reaches the
                        // view held at that moment.
                        mView.loadQRLoginResult(response);
                    }
                }
        );
    }

    @Override
    public void updateQRCode(QRCodeRequest request) {
        invoke(
                service.updateQRCode(request),
                new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        // Delivers the update result to its own view method, which keeps it apart
                        // from the login result.
                        mView.loadQRCodeUpdate(response);
                    }
                }
        );
    }
}
