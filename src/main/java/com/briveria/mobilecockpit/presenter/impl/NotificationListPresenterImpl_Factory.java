/*
 * Creates NotificationListPresenterImpl objects for Dagger. The constructor stores a members
 * injector and a NetService provider. get takes a fresh NetService from the provider, builds the
 * presenter with it, then runs member injection on that object and returns it. Because get always
 * calls new, repeated calls yield distinct presenters. create is a static shortcut that wraps the
 * constructor.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationListPresenterImpl_Factory
    implements Factory<NotificationListPresenterImpl> {
  /**
   * Applied to each presenter after construction; it is stored once and reused for every instance
   * this factory builds.
   */
  private final MembersInjector<NotificationListPresenterImpl>
      notificationListPresenterImplMembersInjector;

  private final Provider<NetService> serviceProvider;

  public NotificationListPresenterImpl_Factory(
      MembersInjector<NotificationListPresenterImpl> notificationListPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.notificationListPresenterImplMembersInjector =
        notificationListPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NotificationListPresenterImpl get() {
    // Constructor injection happens before member injection, so members injected this way cannot
    // be relied on inside the presenter's constructor.
    return MembersInjectors.injectMembers(
        notificationListPresenterImplMembersInjector,
        new NotificationListPresenterImpl(serviceProvider.get()));
  }

  public static Factory<NotificationListPresenterImpl> create(
      MembersInjector<NotificationListPresenterImpl> notificationListPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new NotificationListPresenterImpl_Factory(
        notificationListPresenterImplMembersInjector, serviceProvider);
  }
}
