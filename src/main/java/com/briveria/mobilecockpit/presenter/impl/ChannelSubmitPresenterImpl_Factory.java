/*
 * Builds ChannelSubmitPresenterImpl instances for Dagger. get obtains a NetService from the
 * provider, passes it to the constructor, and applies member injection to the new object before
 * returning it. The static create method pairs the injector with the provider.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelSubmitPresenterImpl_Factory implements Factory<ChannelSubmitPresenterImpl> {
  /**
   * Applied to every new presenter after construction, and it fills any fields the constructor
   * does not set.
   */
  private final MembersInjector<ChannelSubmitPresenterImpl>
      channelSubmitPresenterImplMembersInjector;
  private final Provider<NetService> serviceProvider;

  public ChannelSubmitPresenterImpl_Factory(
      MembersInjector<ChannelSubmitPresenterImpl> channelSubmitPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.channelSubmitPresenterImplMembersInjector = channelSubmitPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChannelSubmitPresenterImpl get() {
    // Each call yields a fresh presenter that holds whatever NetService the provider returns at
    // that moment.
    return MembersInjectors.injectMembers(
        channelSubmitPresenterImplMembersInjector,
        new ChannelSubmitPresenterImpl(serviceProvider.get()));
  }

  public static Factory<ChannelSubmitPresenterImpl> create(
      MembersInjector<ChannelSubmitPresenterImpl> channelSubmitPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new ChannelSubmitPresenterImpl_Factory(
        channelSubmitPresenterImplMembersInjector, serviceProvider);
  }
}
