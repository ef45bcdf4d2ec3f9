/*
 * Chat-screen contract: fetchGroupInfos takes a GroupIdRequest, and the view's loadGroupInfos
 * receives the matching BaseResponse of GroupInfoModel.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.GroupIdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.GroupInfoModel;

/**
 * <pre>
 *     desc:   ChatPresenter
 * </pre>
 */
public interface ChatPresenter {
    interface Presenter {
        void fetchGroupInfos(GroupIdRequest request);
    }

    interface View extends BaseView {
        void loadGroupInfos(BaseResponse<GroupInfoModel> data);
    }
}
