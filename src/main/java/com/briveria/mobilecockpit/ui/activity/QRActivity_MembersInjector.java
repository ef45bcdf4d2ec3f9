/*
 * Fills the presenter field of a QRActivity from a provider: each injectMembers call asks the
 * provider for a presenter. A null activity is rejected with a NullPointerException before
 * anything is set.
 */
package com.briveria.mobilecockpit.ui.activity;

import com.briveria.mobilecockpit.presenter.impl.QRLoginPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRActivity_MembersInjector implements MembersInjector<QRActivity> {
  private final Provider<QRLoginPresenterImpl> mPresenterProvider;

  public QRActivity_MembersInjector(Provider<QRLoginPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QRActivity> create(
      Provider<QRLoginPresenterImpl> mPresenterProvider) {
    return new QRActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QRActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
