/*
 * Supplies a FavorActivity with its presenter. The injector holds a provider, and each
 * injectMembers call asks that provider for a FavorPresenterImpl and stores it in the activity's
 * mPresenter field.
 */
package com.briveria.mobilecockpit.ui.activity;

import com.briveria.mobilecockpit.presenter.impl.FavorPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavorActivity_MembersInjector implements MembersInjector<FavorActivity> {
  private final Provider<FavorPresenterImpl> mPresenterProvider;

  public FavorActivity_MembersInjector(Provider<FavorPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that wraps the given provider, with the same result as calling the constructor
   * directly.
   */
  public static MembersInjector<FavorActivity> create(
      Provider<FavorPresenterImpl> mPresenterProvider) {
    return new FavorActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FavorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
