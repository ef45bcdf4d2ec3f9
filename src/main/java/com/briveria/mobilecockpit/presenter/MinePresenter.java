/*
 * Contract for the user's own page: uploading an avatar as a multipart part with a text
 * description, fetching the user's info, and fetching the unread notification count. Each request
 * is answered by its own view callback with a typed payload.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.HeadUpdateModel;
import com.briveria.mobilecockpit.bean.result.MineInfoModel;
import com.briveria.mobilecockpit.bean.result.NotificationUnReadModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * <pre>
 *     desc:   MinePresenter
 * </pre>
 */
public interface MinePresenter {
    interface Presenter {
        void updateAvator(RequestBody description, MultipartBody.Part part);

        void fetchMineInfo();

        void fetchUnReadCount();
    }

    interface View extends BaseView {
        void updateAvatorResult(BaseResponse<HeadUpdateModel> data);

        void loadMineInfo(BaseResponse<MineInfoModel> data);

        void loadUnReadCount(BaseResponse<NotificationUnReadModel> data);
    }
}
