/*
 * Supplies GroupInfoActivity with its presenter: injectMembers sets the activity's mPresenter from
 * the provider given at construction, and rejects a null activity with a NullPointerException.
 */
package com.briveria.mobilecockpit.ui.activity;

import com.briveria.mobilecockpit.presenter.impl.GroupInfoPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupInfoActivity_MembersInjector implements MembersInjector<GroupInfoActivity> {
  private final Provider<GroupInfoPresenterImpl> mPresenterProvider;

  public GroupInfoActivity_MembersInjector(Provider<GroupInfoPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupInfoActivity> create(
      Provider<GroupInfoPresenterImpl> mPresenterProvider) {
    return new GroupInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether instances are shared depends on the provider's
    // scope.
    instance.mPresenter = mPresenterProvider.get();
  }
}
