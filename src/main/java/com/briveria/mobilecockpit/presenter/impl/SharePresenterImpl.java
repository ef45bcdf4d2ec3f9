/*
 * Handles sharing and contact lookup for a SharePresenter view. share sends a ShareRequest and
 * passes the result to loadShareResult. fetchContacts takes no argument and returns departments as
 * a List of DeptModel through loadContacts. Both calls go through the inherited invoke with the
 * NetService from the injected constructor. The two methods are independent, so share does not
 * fetch contacts first.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.ShareRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.DeptModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.SharePresenter;

import java.util.List;

import javax.inject.Inject;

public class SharePresenterImpl extends BasePresenter<SharePresenter.View> implements SharePresenter.Presenter {

    NetService service;

    @Override
    public void share(ShareRequest request) {
        invoke(
                service.share(request),
                new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        // The share callback uses the raw BaseResponse with no payload type, so
                        // the view gets only the wrapper.
                        mView.loadShareResult(response);
                    }
                }
        );
    }

    @Override
    public void fetchContacts() {
        // Needs no request object; the service call has no parameters, so every call asks for the
        // same contact data.
        invoke(
                service.fetchContacts(),
                new Callback<BaseResponse<List<DeptModel>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<DeptModel>> response) {
                        // The department list stays wrapped in its BaseResponse, and mView is read
                        // when the response arrives, not when the call was made.
                        mView.loadContacts(response);
                    }
                }
        );
    }

    @Inject
    public SharePresenterImpl(NetService service) {
        this.service = service;
    }
}
