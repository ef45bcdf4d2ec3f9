/*
 * Login contract: fetchCode sends a CodeRequest and is answered through loadCodeResult with a
 * CodeModel, and login sends a LoginRequest and is answered through loadLoginResult with a
 * LoginModel.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.CodeRequest;
import com.briveria.mobilecockpit.bean.request.LoginRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.CodeModel;
import com.briveria.mobilecockpit.bean.result.LoginModel;

/**
 * <pre>
 *     desc:   LoginPresenter
 * </pre>
 */
public interface LoginPresenter {
    interface Presenter {
        void fetchCode(CodeRequest request);

        void login(LoginRequest request);
    }

    interface View extends BaseView {
        void loadCodeResult(BaseResponse<CodeModel> data);

        void loadLoginResult(BaseResponse<LoginModel> data);
    }
}
