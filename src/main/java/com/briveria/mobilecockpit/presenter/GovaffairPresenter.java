/*
 * Subscribed-channel contract: fetchSubscribedChannels takes no arguments, and the view receives a
 * BaseResponse holding a list of Channel.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.Channel;

import java.util.List;

/**
 * <pre>
 *     desc:   GovaffairPresenter
 * </pre>
 */
public interface GovaffairPresenter {
    interface Presenter {
        void fetchSubscribedChannels();
    }

    interface View extends BaseView {
        void loadSubscribedChannels(BaseResponse<List<Channel>> data);
    }
}
