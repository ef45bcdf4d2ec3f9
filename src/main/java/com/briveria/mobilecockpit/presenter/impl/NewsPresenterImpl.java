/*
 * Fetches a news list for the view and reports news taps to the server. fetchNews forwards the
 * reply to loadNews. clickNews sends an IdRequest through the inherited invoke with a callback
 * that discards the reply, the same as clickNews in NewestPresenterImpl.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.request.NewsListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NewsModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.NewsPresenter;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class NewsPresenterImpl extends BasePresenter<NewsPresenter.View> implements NewsPresenter.Presenter {

    NetService service;

    @Inject
    public NewsPresenterImpl(NetService service) {
        this.service = service;
    }

    @Override
    public void fetchNews(NewsListRequest request) {
        Observable<BaseResponse<List<NewsModel>>> observable = service.fetchNewsList(request);

        invoke(observable, new Callback<BaseResponse<List<NewsModel>>>() {
            @Override
            public void onResponse(BaseResponse<List<NewsModel>> data) {
                // The list reaches the view inside a BaseResponse, with no check here on its code
                // or on whether the list is empty.
                mView.loadNews(data);
            }
        });
    }

    @Override
    public void clickNews(IdRequest request) {
        // The reply is never passed on, so no view method sees the result of this request.
        Observable<BaseResponse> observable = service.clickNews(request);
        invoke(observable, new Callback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse data) {

            }
        });
    }


}
