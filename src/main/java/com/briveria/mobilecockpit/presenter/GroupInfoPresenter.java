/*
 * Group detail contract: fetching the group's info and leaving the group both take a
 * GroupIdRequest. The view gets a BaseResponse of GroupInfoModel for the first and an untyped
 * BaseResponse for the second.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.GroupIdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.GroupInfoModel;

/**
 * <pre>
 *     desc:   GroupInfoPresenter
 * </pre>
 */
public interface GroupInfoPresenter {
    interface Presenter {
        void fetchGroupInfos(GroupIdRequest request);

        void outGroup(GroupIdRequest request);
    }

    interface View extends BaseView {
        void loadGroupInfos(BaseResponse<GroupInfoModel> data);

        void loadGroupOutResult(BaseResponse data);
    }
}
