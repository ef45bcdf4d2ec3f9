/*
 * Defines the contract for a share screen: the presenter loads the contact tree and submits share
 * requests, and the view receives either the department list or an untyped share result.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.ShareRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.DeptModel;

import java.util.List;

public interface SharePresenter {
    interface View extends BaseView {
        void loadContacts(BaseResponse<List<DeptModel>> results);

        void loadShareResult(BaseResponse results);
    }

    interface Presenter {
        void fetchContacts();

        void share(ShareRequest request);
    }
}
