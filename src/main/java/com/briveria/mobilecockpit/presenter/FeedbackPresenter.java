/*
 * Feedback contract: sendFeedback takes a FeedbackRequest, and the view receives a BaseResponse
 * with no declared payload type.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.FeedbackRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;

/**
 * <pre>
 *     desc:   FeedbackPresenter
 * </pre>
 */
public interface FeedbackPresenter {
    interface Presenter {
        void sendFeedback(FeedbackRequest request);
    }

    interface View extends BaseView {
        void loadFeedbackResponse(BaseResponse data);
    }
}
