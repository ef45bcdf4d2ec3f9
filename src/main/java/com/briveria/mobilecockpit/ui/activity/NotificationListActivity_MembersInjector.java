/*
 * A Dagger members injector that sets NotificationListActivity's mPresenter from a Provider.
 * create only wraps the provider. Each injectMembers call asks the provider again, so whether a
 * presenter is new or shared depends on how the provider is bound.
 */
package com.briveria.mobilecockpit.ui.activity;

import com.briveria.mobilecockpit.presenter.impl.NotificationListPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListActivity_MembersInjector implements MembersInjector<NotificationListActivity> {
  private final Provider<NotificationListPresenterImpl> mPresenterProvider;

  public NotificationListActivity_MembersInjector(
      Provider<NotificationListPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NotificationListActivity> create(
      Provider<NotificationListPresenterImpl> mPresenterProvider) {
    return new NotificationListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationListActivity instance) {
    if (instance == null) {
      // A null instance is rejected before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
