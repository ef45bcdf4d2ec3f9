/*
 * Submits channel subscriptions from a SubscriptSubmitRequest and reloads channels. The view gets
 * an untyped BaseResponse for the submit and a BaseResponse of ChannelModel for the fetch.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.request.SubscriptSubmitRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.ChannelModel;

/**
 * <pre>
 *     desc:   ChannelSubmitPresenter
 * </pre>
 */
public interface ChannelSubmitPresenter {
    interface Presenter {
        void submitChannels(SubscriptSubmitRequest request);

        void fetchChannels();
    }

    interface View extends BaseView {
        void loadSubmitResult(BaseResponse data);

        void loadChannels(BaseResponse<ChannelModel> data);
    }
}
