/*
 * Channel-loading contract: the presenter's fetchChannels request is answered through the view's
 * loadChannels with a BaseResponse of ChannelModel.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.ChannelModel;

/**
 * <pre>
 *     desc:   ChannelPresenter
 * </pre>
 */
public interface ChannelPresenter {
    interface Presenter {
        void fetchChannels();
    }

    interface View extends BaseView {
        void loadChannels(BaseResponse<ChannelModel> data);
    }
}
