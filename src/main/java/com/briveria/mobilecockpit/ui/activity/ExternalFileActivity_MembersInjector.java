/*
 * Fills ExternalFileActivity's mPresenter field from a Provider. The constructor and create only
 * store the provider, and each injectMembers call fetches a presenter from it, so whether
 * activities share one presenter depends on that provider.
 */
package com.briveria.mobilecockpit.ui.activity;

import com.briveria.mobilecockpit.presenter.impl.SharePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExternalFileActivity_MembersInjector
    implements MembersInjector<ExternalFileActivity> {
  private final Provider<SharePresenterImpl> mPresenterProvider;

  public ExternalFileActivity_MembersInjector(Provider<SharePresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExternalFileActivity> create(
      Provider<SharePresenterImpl> mPresenterProvider) {
    return new ExternalFileActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * A null instance throws before the provider is asked for anything.
   */
  @Override
  public void injectMembers(ExternalFileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
