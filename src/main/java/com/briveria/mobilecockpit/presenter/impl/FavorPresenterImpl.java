/*
 * Loads the favorites list for a favorites view. fetchFavors sends the caller's NewsListRequest
 * through NetService via the inherited invoke, and the callback forwards the typed list of
 * NewsModel to the view unchanged.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.NewsListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NewsModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.FavorPresenter;

import java.util.List;

import javax.inject.Inject;

public class FavorPresenterImpl extends BasePresenter<FavorPresenter.View> implements FavorPresenter.Presenter {

    NetService service;

    @Inject
    public FavorPresenterImpl(NetService netService) {
        this.service = netService;
    }

    @Override
    public void fetchFavors(NewsListRequest newsListRequest) {
        // The request is passed as given, so any paging or filtering values it carries come
        // entirely from the caller.
        super.invoke(service.fetchFavorList(newsListRequest), new Callback<BaseResponse<List<NewsModel>>>() {
            @Override
            public void onResponse(BaseResponse<List<NewsModel>> listBaseResponse) {
                // The view receives the whole response wrapper and must check its status itself.
                mView.loadFavors(listBaseResponse);
            }
        });
    }

}
