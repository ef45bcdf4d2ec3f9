/*
 * Defines the contract between a QR-login view and its presenter: the presenter takes login and
 * code-refresh requests, and the view receives each result as an untyped BaseResponse.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.QRCodeRequest;
import com.briveria.mobilecockpit.bean.request.QrLoginRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;

public interface QRLoginPresenter {
    interface View extends BaseView {
        void loadQRCodeUpdate(BaseResponse baseResponse);

        void loadQRLoginResult(BaseResponse baseResponse);
    }

    interface Presenter {
        void loginByQR(QrLoginRequest qrLoginRequest);

        void updateQRCode(QRCodeRequest qrCodeRequest);
    }
}
