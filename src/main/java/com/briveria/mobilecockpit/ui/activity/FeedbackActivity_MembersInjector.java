/*
 * Fills a FeedbackActivity's mPresenter with the FeedbackPresenterImpl taken from the held
 * provider. Every injectMembers call makes a fresh provider.get() call.
 */
package com.briveria.mobilecockpit.ui.activity;

import com.briveria.mobilecockpit.presenter.impl.FeedbackPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackPresenterImpl> mPresenterProvider;

  public FeedbackActivity_MembersInjector(Provider<FeedbackPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackPresenterImpl> mPresenterProvider) {
    return new FeedbackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // A null instance fails fast with a NullPointerException before the field assignment is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
