/*
 * Supplies NotificationDetailImpl instances through Dagger's Factory interface. get asks the
 * provider for a NetService and constructs the presenter with it. It then lets the members
 * injector finish the object before returning it. A new presenter is built on each get call.
 * create is a static shortcut that wraps the constructor with the same two dependencies.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationDetailImpl_Factory implements Factory<NotificationDetailImpl> {
  private final MembersInjector<NotificationDetailImpl> notificationDetailImplMembersInjector;

  private final Provider<NetService> serviceProvider;

  public NotificationDetailImpl_Factory(
      MembersInjector<NotificationDetailImpl> notificationDetailImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.notificationDetailImplMembersInjector = notificationDetailImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NotificationDetailImpl get() {
    // Construction comes first and member injection second, so injected members are unavailable
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        notificationDetailImplMembersInjector, new NotificationDetailImpl(serviceProvider.get()));
  }

  public static Factory<NotificationDetailImpl> create(
      MembersInjector<NotificationDetailImpl> notificationDetailImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new NotificationDetailImpl_Factory(notificationDetailImplMembersInjector, serviceProvider);
  }
}
