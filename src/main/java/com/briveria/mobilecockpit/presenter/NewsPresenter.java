/*
 * News-list contract: fetchNews takes a NewsListRequest and the view receives a list of NewsModel,
 * while clickNews takes an IdRequest and has no matching view callback.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.request.NewsListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NewsModel;

import java.util.List;

/**
 * <pre>
 *     desc:   NewsPresenter
 * </pre>
 */
public interface NewsPresenter {
    interface Presenter {
        void fetchNews(NewsListRequest request);

        void clickNews(IdRequest request);
    }

    interface View extends BaseView {
        void loadNews(BaseResponse<List<NewsModel>> data);
    }
}
