/*
 * Notice-list contract: fetchNotices takes a NoticeListRequest, and the view receives a
 * BaseResponse holding a list of NoticeModel.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.NoticeListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NoticeModel;

import java.util.List;

/**
 * <pre>
 *     desc:   NoticesPresenter
 * </pre>
 */
public interface NoticesPresenter {
    interface Presenter {
        void fetchNotices(NoticeListRequest request);
    }

    interface View extends BaseView {
        void loadNotices(BaseResponse<List<NoticeModel>> data);
    }
}
