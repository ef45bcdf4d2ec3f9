/*
 * Newest-feed contract: fetchNewest loads a BaseResponse of NewestModel, while clickNews takes an
 * IdRequest and has no view callback of its own.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NewestModel;

/**
 * <pre>
 *     desc:   NewestPresenter
 * </pre>
 */
public interface NewestPresenter {
    interface Presenter {
        void fetchNewest();

        void clickNews(IdRequest request);
    }

    interface View extends BaseView {
        void loadNewest(BaseResponse<NewestModel> data);
    }
}
