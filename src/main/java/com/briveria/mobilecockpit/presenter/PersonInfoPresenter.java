/*
 * Profile contract: fetchPersonInfo takes an IdRequest, and the view receives a BaseResponse of
 * PersonInfoModel.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.PersonInfoModel;

/**
 * <pre>
 *     desc:   PersonInfoPresenter
 * </pre>
 */
public interface PersonInfoPresenter {
    interface Presenter {
        void fetchPersonInfo(IdRequest request);
    }

    interface View extends BaseView {
        void loadPersonInfo(BaseResponse<PersonInfoModel> data);
    }
}
