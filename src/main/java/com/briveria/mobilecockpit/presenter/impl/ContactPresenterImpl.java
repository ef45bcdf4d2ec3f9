/*
 * Loads the department contact tree for a contacts view. fetchContacts passes the NetService call
 * and a callback to the inherited invoke, and the callback hands the typed list response to the
 * view without changes.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.DeptModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.ContactsPresenter;

import java.util.List;

import javax.inject.Inject;

public class ContactPresenterImpl extends BasePresenter<ContactsPresenter.View> implements ContactsPresenter.Presenter{

    /**
     * Set only by the injected constructor, and it is the presenter's sole route to the network.
     */
    NetService service;

    @Inject
    public ContactPresenterImpl(NetService netService) {
        this.service = netService;
    }

    @Override
    public void fetchContacts() {
        super.invoke(service.fetchContacts(), new Callback<BaseResponse<List<DeptModel>>>() {
            @Override
            public void onResponse(BaseResponse<List<DeptModel>> response) {
                // mView is inherited and dereferenced here, so a view must be set before the
                // response is delivered.
                mView.loadContacts(response);
            }
        });

    }

}
