/*
 * Puts the presenter into a NewestFragment through Dagger's MembersInjector contract: create wraps
 * a presenter provider, and injectMembers hands it to the base-class injector that sets the shared
 * presenter field.
 */
package com.briveria.mobilecockpit.ui.fragment.home;

import com.briveria.mobilecockpit.presenter.impl.NewestPresenterImpl;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewestFragment_MembersInjector implements MembersInjector<NewestFragment> {
  private final Provider<NewestPresenterImpl> mPresenterProvider;

  public NewestFragment_MembersInjector(Provider<NewestPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewestFragment> create(Provider<NewestPresenterImpl> mPresenterProvider) {
    return new NewestFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewestFragment instance) {
    // A null fragment fails fast with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LoadingBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
