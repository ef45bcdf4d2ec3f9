/*
 * Generic Dagger members injector for LoadingBaseFragment's mPresenter, typed by the presenter
 * class; the rawtypes warning is suppressed for the whole class. injectMembers rejects a null
 * instance and then assigns from the provider.
 */
package com.briveria.mobilecockpit.ui.fragment;

import com.briveria.mobilecockpit.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class LoadingBaseFragment_MembersInjector<P extends BasePresenter>
    implements MembersInjector<LoadingBaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public LoadingBaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<LoadingBaseFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new LoadingBaseFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoadingBaseFragment<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers but without the null check, so a null instance
   * fails on the field access.
   */
  public static <P extends BasePresenter> void injectMPresenter(LoadingBaseFragment<P> instance,
      Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
