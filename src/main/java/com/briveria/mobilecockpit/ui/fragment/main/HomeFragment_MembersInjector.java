/*
 * Injects a HomeFragment by passing it with the GovaffairPresenterImpl provider to
 * LoadingBaseFragment_MembersInjector.injectMPresenter; create just calls the constructor.
 */
package com.briveria.mobilecockpit.ui.fragment.main;

import com.briveria.mobilecockpit.presenter.impl.GovaffairPresenterImpl;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Provider supplied at construction and passed on at each injection.
   */
  private final Provider<GovaffairPresenterImpl> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<GovaffairPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<GovaffairPresenterImpl> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null instance throws a NullPointerException with a message instead of being injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LoadingBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
