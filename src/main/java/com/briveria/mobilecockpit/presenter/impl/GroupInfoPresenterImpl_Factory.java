/*
 * Builds GroupInfoPresenterImpl instances for Dagger. get takes a NetService from the provider,
 * constructs a new presenter with it, and runs member injection before returning it. The static
 * create method builds the factory from the injector and the provider.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GroupInfoPresenterImpl_Factory implements Factory<GroupInfoPresenterImpl> {
  private final MembersInjector<GroupInfoPresenterImpl> groupInfoPresenterImplMembersInjector;
  private final Provider<NetService> serviceProvider;

  public GroupInfoPresenterImpl_Factory(
      MembersInjector<GroupInfoPresenterImpl> groupInfoPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.groupInfoPresenterImplMembersInjector = groupInfoPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GroupInfoPresenterImpl get() {
    // A new presenter is made on every call, and it is fully built before member injection fills
    // its remaining fields.
    return MembersInjectors.injectMembers(
        groupInfoPresenterImplMembersInjector, new GroupInfoPresenterImpl(serviceProvider.get()));
  }

  public static Factory<GroupInfoPresenterImpl> create(
      MembersInjector<GroupInfoPresenterImpl> groupInfoPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new GroupInfoPresenterImpl_Factory(groupInfoPresenterImplMembersInjector, serviceProvider);
  }
}
