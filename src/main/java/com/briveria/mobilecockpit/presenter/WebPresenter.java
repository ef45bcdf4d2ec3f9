/*
 * Defines the contract for favoriting from a web page: the presenter either sends a favor action
 * or asks for the current favor state, and the view receives an untyped result or a typed
 * FavorStateModel respectively.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.FavorRequest;
import com.briveria.mobilecockpit.bean.request.FavorStateRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.FavorStateModel;

public interface WebPresenter {
    interface View extends BaseView {
        void loadFavorResult(BaseResponse results);

        void loadFavorState(BaseResponse<FavorStateModel> results);
    }

    interface Presenter {
        void doFavor(FavorRequest request);

        void fetchFavorState(FavorStateRequest request);
    }
}
