/*
 * Injects a NoticesFragment by handing it and the NoticesPresenterImpl provider to
 * LoadingBaseFragment_MembersInjector.injectMPresenter; create and the constructor yield the same
 * object.
 */
package com.briveria.mobilecockpit.ui.fragment.home;

import com.briveria.mobilecockpit.presenter.impl.NoticesPresenterImpl;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticesFragment_MembersInjector implements MembersInjector<NoticesFragment> {
  /**
   * Provider kept from construction and passed on at each injectMembers call.
   */
  private final Provider<NoticesPresenterImpl> mPresenterProvider;

  public NoticesFragment_MembersInjector(Provider<NoticesPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticesFragment> create(
      Provider<NoticesPresenterImpl> mPresenterProvider) {
    return new NoticesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoticesFragment instance) {
    // A null fragment fails at once with a NullPointerException and a message, before any
    // injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LoadingBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
