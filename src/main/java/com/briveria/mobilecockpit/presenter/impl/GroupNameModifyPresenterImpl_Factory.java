/*
 * Builds GroupNameModifyPresenterImpl instances for Dagger. Each get() call makes a new presenter
 * through its injected constructor, using a NetService taken from the provider, and then runs the
 * members injector over it. The static create method does the same as the constructor but returns
 * the result typed as a Factory.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GroupNameModifyPresenterImpl_Factory implements Factory<GroupNameModifyPresenterImpl> {
  private final MembersInjector<GroupNameModifyPresenterImpl> groupNameModifyPresenterImplMembersInjector;

  private final Provider<NetService> serviceProvider;

  public GroupNameModifyPresenterImpl_Factory(
      MembersInjector<GroupNameModifyPresenterImpl> groupNameModifyPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.groupNameModifyPresenterImplMembersInjector =
        groupNameModifyPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GroupNameModifyPresenterImpl get() {
    // Constructor injection comes first and member injection second, so the service field is
    // already set when any injected members are filled in.
    return MembersInjectors.injectMembers(
        groupNameModifyPresenterImplMembersInjector,
        new GroupNameModifyPresenterImpl(serviceProvider.get()));
  }

  public static Factory<GroupNameModifyPresenterImpl> create(
      MembersInjector<GroupNameModifyPresenterImpl> groupNameModifyPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new GroupNameModifyPresenterImpl_Factory(
        groupNameModifyPresenterImplMembersInjector, serviceProvider);
  }
}
