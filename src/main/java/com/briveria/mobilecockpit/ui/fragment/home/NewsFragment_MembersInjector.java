/*
 * Puts the presenter into a NewsFragment through Dagger's MembersInjector contract: create wraps a
 * presenter provider, and injectMembers hands it to the base-class injector that sets the shared
 * presenter field.
 */
package com.briveria.mobilecockpit.ui.fragment.home;

import com.briveria.mobilecockpit.presenter.impl.NewsPresenterImpl;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsPresenterImpl> mPresenterProvider;

  public NewsFragment_MembersInjector(Provider<NewsPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewsFragment> create(Provider<NewsPresenterImpl> mPresenterProvider) {
    return new NewsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // A null fragment fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LoadingBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
