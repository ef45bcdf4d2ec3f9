/*
 * Supplies the presenter to a ShareActivity by assigning mPresenter from the held provider. create
 * only wraps a provider, and injectMembers does the assignment, throwing NullPointerException on a
 * null activity. Each injection asks the provider again, so any scoping comes from the provider.
 */
package com.briveria.mobilecockpit.ui.activity;

import com.briveria.mobilecockpit.presenter.impl.SharePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<SharePresenterImpl> mPresenterProvider;

  public ShareActivity_MembersInjector(Provider<SharePresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShareActivity> create(Provider<SharePresenterImpl> mPresenterProvider) {
    return new ShareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
