/*
 * Sets a loading activity's presenter field from a provider and calls get() again on every
 * injection. injectMembers rejects a null activity with a NullPointerException, while the static
 * injectMPresenter does no null check. create only wraps the given provider in a new injector.
 */
package com.briveria.mobilecockpit.ui.activity;

import com.briveria.mobilecockpit.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingBaseActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<LoadingBaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public LoadingBaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<LoadingBaseActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new LoadingBaseActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoadingBaseActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> void injectMPresenter(
      LoadingBaseActivity<T> instance, Provider<T> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
