/*
 * Fetches the notification list for a NotificationListPresenter view. fetchNotifications hands the
 * inherited invoke the service call for the request, paired with a callback. The callback passes
 * the BaseResponse holding a List of NotificationListModel to the view's loadNotifications. The
 * NetService is injected through the constructor and kept for every later request.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.bean.request.NotificationListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NotificationListModel;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.presenter.NotificationListPresenter;

import java.util.List;

import javax.inject.Inject;

public class NotificationListPresenterImpl extends BasePresenter<NotificationListPresenter.View>
    implements NotificationListPresenter.Presenter {

  /**
   * Set by the constructor; every list request is built from this instance.
   */
  NetService service;

  @Inject
  public NotificationListPresenterImpl(NetService service) {
    this.service = service;
  }

  @Override
  public void fetchNotifications(NotificationListRequest request) {
    invoke(
        service.fetchNofiticationList(request),
        new Callback<BaseResponse<List<NotificationListModel>>>() {
          @Override
          public void onResponse(BaseResponse<List<NotificationListModel>> response) {
            // Uses the view held when the response comes back, and forwards the list still wrapped
            // so the view sees the full response.
            mView.loadNotifications(response);
          }
        }
    );
  }
}
