/*
 * Contact-list contract: fetchContacts takes no arguments, and the view receives a BaseResponse
 * holding a list of DeptModel.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.DeptModel;

import java.util.List;

/**
 * <pre>
 *     desc:   ContactsPresenter
 * </pre>
 */
public interface ContactsPresenter {
    interface Presenter {
        void fetchContacts();
    }

    interface View extends BaseView {
        void loadContacts(BaseResponse<List<DeptModel>> data);
    }
}
