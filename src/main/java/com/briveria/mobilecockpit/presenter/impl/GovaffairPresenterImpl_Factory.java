/*
 * Builds GovaffairPresenterImpl instances for Dagger. Each get call constructs a new presenter
 * with a NetService from the provider, applies member injection, and returns it. The static create
 * method pairs the members injector with the service provider.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GovaffairPresenterImpl_Factory implements Factory<GovaffairPresenterImpl> {
  private final MembersInjector<GovaffairPresenterImpl> govaffairPresenterImplMembersInjector;
  private final Provider<NetService> serviceProvider;

  public GovaffairPresenterImpl_Factory(
      MembersInjector<GovaffairPresenterImpl> govaffairPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.govaffairPresenterImplMembersInjector = govaffairPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GovaffairPresenterImpl get() {
    // Each call builds a new presenter, so callers that need one shared instance must keep the
    // first result themselves.
    return MembersInjectors.injectMembers(
        govaffairPresenterImplMembersInjector, new GovaffairPresenterImpl(serviceProvider.get()));
  }

  public static Factory<GovaffairPresenterImpl> create(
      MembersInjector<GovaffairPresenterImpl> govaffairPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new GovaffairPresenterImpl_Factory(govaffairPresenterImplMembersInjector, serviceProvider);
  }
}
