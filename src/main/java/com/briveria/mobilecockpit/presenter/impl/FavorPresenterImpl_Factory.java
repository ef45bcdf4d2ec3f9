/*
 * Builds FavorPresenterImpl instances for Dagger. Each get call gets a NetService from the
 * provider, constructs a new presenter with it, and applies member injection before returning it.
 * The static create method wires the factory's dependencies.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FavorPresenterImpl_Factory implements Factory<FavorPresenterImpl> {
  private final MembersInjector<FavorPresenterImpl> favorPresenterImplMembersInjector;
  private final Provider<NetService> serviceProvider;

  public FavorPresenterImpl_Factory(
      MembersInjector<FavorPresenterImpl> favorPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.favorPresenterImplMembersInjector = favorPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FavorPresenterImpl get() {
    // No instance is cached here, so each call returns a distinct presenter.
    return MembersInjectors.injectMembers(
        favorPresenterImplMembersInjector, new FavorPresenterImpl(serviceProvider.get()));
  }

  public static Factory<FavorPresenterImpl> create(
      MembersInjector<FavorPresenterImpl> favorPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new FavorPresenterImpl_Factory(favorPresenterImplMembersInjector, serviceProvider);
  }
}
