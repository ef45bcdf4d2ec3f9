/*
 * Group rename contract: modifyName takes a GroupNameModifyRequest, and the view receives an
 * untyped BaseResponse with the result.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.GroupNameModifyRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;

/**
 * <pre>
 *     desc:   GroupNameModifyPresenter
 * </pre>
 */
public interface GroupNameModifyPresenter {
    interface Presenter {
        void modifyName(GroupNameModifyRequest request);
    }

    interface View extends BaseView {
        void loadModifyResult(BaseResponse data);
    }
}
