/*
 * Group membership operations: creating, adding to, removing from and transferring a group, plus
 * loading members, contacts, or group info together with contacts. Each request has its own view
 * callback. Add, remove and transfer report an untyped BaseResponse, while the loads and creation
 * carry typed payloads.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.GroupCombineModel;
import com.briveria.mobilecockpit.bean.request.GroupCreateRequest;
import com.briveria.mobilecockpit.bean.request.GroupIdRequest;
import com.briveria.mobilecockpit.bean.request.GroupListRequest;
import com.briveria.mobilecockpit.bean.request.GroupModifyRequest;
import com.briveria.mobilecockpit.bean.request.GroupTransferRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.DeptModel;
import com.briveria.mobilecockpit.bean.result.GroupCreateModel;

import java.util.List;

/**
 * <pre>
 *     desc:   GroupOptPresenter
 * </pre>
 */
public interface GroupOptPresenter {
    interface Presenter {
        void addToGroup(GroupModifyRequest request);

        void createGroup(GroupCreateRequest request);

        /**
         * Removal takes the same GroupModifyRequest type as addToGroup, so the method chosen, not
         * the request, decides the operation.
         */
        void delFromGroup(GroupModifyRequest request);

        void transferGroup(GroupTransferRequest request);

        void fetchGroupMembers(GroupListRequest request);

        void fetchGroupInfoAndContacts(GroupIdRequest request);

        void fetchContacts();
    }

    interface View extends BaseView {
        void loadAddResult(BaseResponse data);

        void loadDelResult(BaseResponse data);

        void loadTransferResult(BaseResponse data);

        /**
         * Members and contacts share the List of DeptModel payload but arrive through separate
         * callbacks.
         */
        void loadGroupMembers(BaseResponse<List<DeptModel>> data);

        void loadGroupInfoAndContacts(BaseResponse<GroupCombineModel> data);

        void loadGroupCreate(BaseResponse<GroupCreateModel> data);

        void loadContacts(BaseResponse<List<DeptModel>> data);
    }
}
