/*
 * Runs the group chat operations and reports each server reply to the view: fetching contacts,
 * creating a group, adding and removing members, transferring the group and listing members. Most
 * methods follow one pattern: NetService builds the observable, the inherited invoke receives it
 * with a callback, and the callback passes the reply to a matching view method.
 * fetchGroupInfoAndContacts works differently. It runs two requests together, merges their data
 * into one GroupCombineModel and delivers it in a BaseResponse it fills in itself. Its
 * subscription is bound to the view directly rather than going through invoke.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.GroupCombineModel;
import com.briveria.mobilecockpit.bean.request.GroupCreateRequest;
import com.briveria.mobilecockpit.bean.request.GroupIdRequest;
import com.briveria.mobilecockpit.bean.request.GroupListRequest;
import com.briveria.mobilecockpit.bean.request.GroupModifyRequest;
import com.briveria.mobilecockpit.bean.request.GroupTransferRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.DeptModel;
import com.briveria.mobilecockpit.bean.result.GroupCreateModel;
import com.briveria.mobilecockpit.bean.result.GroupInfoModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.LifeSubscription;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.GroupOptPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class GroupOptPresenterImpl extends BasePresenter<GroupOptPresenter.View> implements GroupOptPresenter.Presenter {

    /**
     * Set once by the injected constructor and read by every request method.
     */
    NetService service;

    @Inject
    public GroupOptPresenterImpl(NetService service) {
        this.service = service;
    }

    @Override
    public void fetchContacts() {
        // This is the same request as the first half of fetchGroupInfoAndContacts, but here the
        // list reaches the view on its own.
        Observable<BaseResponse<List<DeptModel>>> observable = service.fetchChatContacts();
        invoke(observable, new Callback<BaseResponse<List<DeptModel>>>() {
            @Override
            public void onResponse(BaseResponse<List<DeptModel>> data) {
                mView.loadContacts(data);
            }
        });
    }

    @Override
    public void createGroup(GroupCreateRequest request) {
        Observable<BaseResponse<GroupCreateModel>> observable = service.createGroup(request);
        invoke(observable, new Callback<BaseResponse<GroupCreateModel>>() {
            @Override
            public void onResponse(BaseResponse<GroupCreateModel> data) {
                mView.loadGroupCreate(data);
            }
        });
    }

    @Override
    public void addToGroup(GroupModifyRequest request) {
        // Adding and removing members share one request type; only the NetService call and the
        // view method differ.
        Observable<BaseResponse> observable = service.addToGroup(request);
        invoke(observable, new Callback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse data) {
                mView.loadAddResult(data);
            }
        });
    }

    @Override
    public void delFromGroup(GroupModifyRequest request) {
        Observable<BaseResponse> observable = service.delFromGroup(request);
        invoke(observable, new Callback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse data) {
                mView.loadDelResult(data);
            }
        });
    }

    @Override
    public void transferGroup(GroupTransferRequest request) {
        Observable<BaseResponse> observable = service.transferGroup(request);
        invoke(observable, new Callback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse data) {
                mView.loadTransferResult(data);
            }
        });
    }

    @Override
    public void fetchGroupMembers(GroupListRequest request) {
        Observable<BaseResponse<List<DeptModel>>> observable = service.fetchGroupMembers(request);
        invoke(observable, new Callback<BaseResponse<List<DeptModel>>>() {
            @Override
            public void onResponse(BaseResponse<List<DeptModel>> data) {
                mView.loadGroupMembers(data);
            }
        });
    }

    @Override
    public void fetchGroupInfoAndContacts(GroupIdRequest request) {
        Observable<BaseResponse<List<DeptModel>>> contactsObservable = service.fetchChatContacts();
        Observable<BaseResponse<GroupInfoModel>> groupInfoObservable = service.fetchGroupInfo(request);

        // The presenter builds this response itself rather than receiving it from the server, so
        // codes 0 and 1 below are set locally, and both branches share this one object. mView must
        // also implement LifeSubscription, or the cast below throws ClassCastException.
        final BaseResponse<GroupCombineModel> response = new BaseResponse<>();
        // zip emits only after both sources have emitted, pairing first with first. If either one
        // fails, the error branch runs instead and no model is built. The view disposes the
        // subscription when it goes, so no answer reaches a closed screen.
        ((LifeSubscription) mView).bindSubscription(Observable
                .zip(contactsObservable, groupInfoObservable, (lstResp, infoResp) -> {
                    // Only getData is read from each reply. An inner response carrying a failure
                    // code still produces a model, holding whatever data fields that response has.
                    GroupCombineModel model = new GroupCombineModel();
                    model.deptModels = lstResp.getData();
                    model.groupInfoModel = infoResp.getData();
                    return model;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The requests run on an io thread and this branch runs on the main thread, so
                    // the view can update its widgets here.
                    response.code = 0;
                    response.data = data;
                    mView.loadGroupInfoAndContacts(response);
                }, error -> {
                    // msg takes the throwable's message, which can be null. data stays unset, so
                    // the view must check code before reading data.
                    response.code = 1;
                    response.msg = error.getMessage();
                    mView.loadGroupInfoAndContacts(response);
                }));
    }
}
