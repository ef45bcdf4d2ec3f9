/*
 * Builds ChannelPresenterImpl instances for Dagger. Each get call asks the NetService provider for
 * a service, constructs a new presenter with it, and runs member injection on it before returning
 * it. The static create method is how callers wire the member injector and the service provider
 * together.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelPresenterImpl_Factory implements Factory<ChannelPresenterImpl> {
  private final MembersInjector<ChannelPresenterImpl> channelPresenterImplMembersInjector;
  private final Provider<NetService> serviceProvider;

  public ChannelPresenterImpl_Factory(
      MembersInjector<ChannelPresenterImpl> channelPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.channelPresenterImplMembersInjector = channelPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChannelPresenterImpl get() {
    // A new presenter is built on every call, so two get calls never return the same instance.
    // Member injection runs only after the constructor returns, so fields it sets are not yet
    // available inside the constructor.
    return MembersInjectors.injectMembers(
        channelPresenterImplMembersInjector, new ChannelPresenterImpl(serviceProvider.get()));
  }

  public static Factory<ChannelPresenterImpl> create(
      MembersInjector<ChannelPresenterImpl> channelPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new ChannelPresenterImpl_Factory(channelPresenterImplMembersInjector, serviceProvider);
  }
}
