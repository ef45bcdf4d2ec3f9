/*
 * A Dagger members injector that sets NotificationDetailActivity's mPresenter from a Provider.
 * create only wraps the provider. Each injectMembers call asks the provider again, so whether a
 * presenter is new or shared depends on how the provider is bound.
 */
package com.briveria.mobilecockpit.ui.activity;

import com.briveria.mobilecockpit.presenter.impl.NotificationDetailImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailActivity_MembersInjector implements MembersInjector<NotificationDetailActivity> {
  private final Provider<NotificationDetailImpl> mPresenterProvider;

  public NotificationDetailActivity_MembersInjector(
      Provider<NotificationDetailImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NotificationDetailActivity> create(
      Provider<NotificationDetailImpl> mPresenterProvider) {
    return new NotificationDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationDetailActivity instance) {
    if (instance == null) {
      // A null instance is rejected before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
