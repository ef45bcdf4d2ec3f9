/*
 * Fetches the MineInfoModel data and the unread notification count, and uploads a new head image.
 * Each method asks the injected NetService for an observable and hands it, with a callback, to the
 * inherited invoke. The callback forwards the reply to a view method of its own. The class keeps
 * no state between calls, so the three methods can be called in any order.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.HeadUpdateModel;
import com.briveria.mobilecockpit.bean.result.MineInfoModel;
import com.briveria.mobilecockpit.bean.result.NotificationUnReadModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.MinePresenter;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MinePresenterImpl extends BasePresenter<MinePresenter.View> implements MinePresenter.Presenter {

    NetService service;

    @Inject
    public MinePresenterImpl(NetService service) {
        this.service = service;
    }

    @Override
    public void fetchMineInfo() {
        Observable<BaseResponse<MineInfoModel>> observable = service.fetchMineInfo();
        invoke(observable, new Callback<BaseResponse<MineInfoModel>>() {
            @Override
            public void onResponse(BaseResponse<MineInfoModel> data) {
                // The view gets the full BaseResponse and must check its code itself.
                mView.loadMineInfo(data);
            }
        });
    }

    @Override
    public void fetchUnReadCount() {
        Observable<BaseResponse<NotificationUnReadModel>> observable = service.fetchNofiticationUnRead();
        invoke(observable, new Callback<BaseResponse<NotificationUnReadModel>>() {
            @Override
            public void onResponse(BaseResponse<NotificationUnReadModel> data) {
                mView.loadUnReadCount(data);
            }
        });
    }

    @Override
    public void updateAvator(RequestBody description, MultipartBody.Part headimgFile) {
        // Both parts go straight to uploadHeadImg unchanged: description as a plain RequestBody
        // and headimgFile as a multipart file part. The caller must build both.
        Observable<BaseResponse<HeadUpdateModel>> observable = service.uploadHeadImg(description, headimgFile);
        invoke(observable, new Callback<BaseResponse<HeadUpdateModel>>() {
            @Override
            public void onResponse(BaseResponse<HeadUpdateModel> data) {
                // The HeadUpdateModel reply goes to a view method of its own, separate from
                // loadMineInfo.
                mView.updateAvatorResult(data);
            }
        });
    }
}
