/*
 * Supplies GroupOptPresenterImpl objects for Dagger. get() creates a fresh presenter on each call,
 * passing the NetService from serviceProvider to its constructor, then applies the members
 * injector and returns what that yields. create wraps the constructor as a static entry point.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GroupOptPresenterImpl_Factory implements Factory<GroupOptPresenterImpl> {
  private final MembersInjector<GroupOptPresenterImpl> groupOptPresenterImplMembersInjector;

  /**
   * Asked once per get() call. Whether the same NetService comes back each time depends on how the
   * provider is scoped.
   */
  private final Provider<NetService> serviceProvider;

  public GroupOptPresenterImpl_Factory(
      MembersInjector<GroupOptPresenterImpl> groupOptPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.groupOptPresenterImplMembersInjector = groupOptPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GroupOptPresenterImpl get() {
    return MembersInjectors.injectMembers(
        groupOptPresenterImplMembersInjector, new GroupOptPresenterImpl(serviceProvider.get()));
  }

  public static Factory<GroupOptPresenterImpl> create(
      MembersInjector<GroupOptPresenterImpl> groupOptPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new GroupOptPresenterImpl_Factory(groupOptPresenterImplMembersInjector, serviceProvider);
  }
}
