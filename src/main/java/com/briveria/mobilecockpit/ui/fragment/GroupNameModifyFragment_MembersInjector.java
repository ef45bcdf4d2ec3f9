/*
 * Dagger members injector that sets the inherited mPresenter of a GroupNameModifyFragment from a
 * Provider of GroupNameModifyPresenterImpl. The constructor and create only store the provider,
 * and a null instance fails with NullPointerException before any field is touched.
 */
package com.briveria.mobilecockpit.ui.fragment;

import com.briveria.mobilecockpit.presenter.impl.GroupNameModifyPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupNameModifyFragment_MembersInjector
    implements MembersInjector<GroupNameModifyFragment> {
  private final Provider<GroupNameModifyPresenterImpl> mPresenterProvider;

  public GroupNameModifyFragment_MembersInjector(
      Provider<GroupNameModifyPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupNameModifyFragment> create(
      Provider<GroupNameModifyPresenterImpl> mPresenterProvider) {
    return new GroupNameModifyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupNameModifyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches from the provider again; whether that gives a new presenter depends on the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }
}
