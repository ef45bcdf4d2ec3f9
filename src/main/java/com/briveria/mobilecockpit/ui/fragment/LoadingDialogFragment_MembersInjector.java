/*
 * Generic Dagger members injector for LoadingDialogFragment's mPresenter, typed by the presenter
 * class. injectMembers checks for a null instance and then assigns from the provider; each call
 * asks the provider afresh.
 */
package com.briveria.mobilecockpit.ui.fragment;

import com.briveria.mobilecockpit.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingDialogFragment_MembersInjector<P extends BasePresenter>
    implements MembersInjector<LoadingDialogFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public LoadingDialogFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<LoadingDialogFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new LoadingDialogFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoadingDialogFragment<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers but without its null check, so a null instance
   * fails on the field access.
   */
  public static <P extends BasePresenter> void injectMPresenter(LoadingDialogFragment<P> instance,
      Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
