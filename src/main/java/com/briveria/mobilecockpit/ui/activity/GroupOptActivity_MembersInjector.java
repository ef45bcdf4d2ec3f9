/*
 * Dagger members injector for GroupOptActivity: it keeps a provider of GroupOptPresenterImpl, and
 * injectMembers stores the provider's value in the activity's mPresenter.
 */
package com.briveria.mobilecockpit.ui.activity;

import com.briveria.mobilecockpit.presenter.impl.GroupOptPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupOptActivity_MembersInjector
    implements MembersInjector<GroupOptActivity> {
  private final Provider<GroupOptPresenterImpl> mPresenterProvider;

  public GroupOptActivity_MembersInjector(Provider<GroupOptPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupOptActivity> create(
      Provider<GroupOptPresenterImpl> mPresenterProvider) {
    return new GroupOptActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupOptActivity instance) {
    // A null target fails with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
