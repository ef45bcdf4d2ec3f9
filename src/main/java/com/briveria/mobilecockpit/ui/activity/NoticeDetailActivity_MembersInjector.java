/*
 * Supplies NoticeDetailActivity with its presenter. injectMembers assigns mPresenter from the
 * Provider, and fetchData then uses it for the detail request. create builds an injector around a
 * Provider.
 */
package com.briveria.mobilecockpit.ui.activity;

import com.briveria.mobilecockpit.presenter.impl.NoticeDetailPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeDetailActivity_MembersInjector
    implements MembersInjector<NoticeDetailActivity> {
  private final Provider<NoticeDetailPresenterImpl> mPresenterProvider;

  public NoticeDetailActivity_MembersInjector(
      Provider<NoticeDetailPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticeDetailActivity> create(
      Provider<NoticeDetailPresenterImpl> mPresenterProvider) {
    return new NoticeDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoticeDetailActivity instance) {
    // A null instance throws NullPointerException with a message before anything is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
