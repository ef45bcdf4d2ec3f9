/*
 * Favorites contract: fetchFavors uses a NewsListRequest, and the view receives a BaseResponse
 * with a list of NewsModel, the same payload shape as the news list.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.NewsListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NewsModel;

import java.util.List;

/**
 * <pre>
 *     desc:   FavorPresenter
 * </pre>
 */
public interface FavorPresenter {
    interface Presenter {
        void fetchFavors(NewsListRequest request);
    }

    interface View extends BaseView {
        void loadFavors(BaseResponse<List<NewsModel>> data);
    }
}
