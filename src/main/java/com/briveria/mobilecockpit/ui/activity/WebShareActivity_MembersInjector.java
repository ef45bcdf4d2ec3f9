/*
 * Dagger members injector that fills WebShareActivity's mPresenter from a Provider of
 * WebPresenterImpl. The constructor and create only store the provider; each injectMembers call
 * asks the provider again.
 */
package com.briveria.mobilecockpit.ui.activity;

import com.briveria.mobilecockpit.presenter.impl.WebPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebShareActivity_MembersInjector
    implements MembersInjector<WebShareActivity> {
  private final Provider<WebPresenterImpl> mPresenterProvider;

  public WebShareActivity_MembersInjector(Provider<WebPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebShareActivity> create(
      Provider<WebPresenterImpl> mPresenterProvider) {
    return new WebShareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebShareActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this is a new presenter on every call depends on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }
}
