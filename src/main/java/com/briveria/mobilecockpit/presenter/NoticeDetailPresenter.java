/*
 * Detail of one notice: fetchNoticeDetail takes an IdRequest, and the view receives a BaseResponse
 * of NoticeDetailModel.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NoticeDetailModel;

/**
 * <pre>
 *     desc:   NoticeDetailPresenter
 * </pre>
 */
public interface NoticeDetailPresenter {
    interface Presenter {
        void fetchNoticeDetail(IdRequest request);
    }

    interface View extends BaseView {
        void loadNoticeDetail(BaseResponse<NoticeDetailModel> data);
    }
}
