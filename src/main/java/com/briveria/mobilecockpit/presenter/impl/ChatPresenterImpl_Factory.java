/*
 * Builds ChatPresenterImpl instances for Dagger. Each get call constructs a new presenter with a
 * NetService taken from the provider, then runs member injection on it and returns it. The static
 * create method wires the injector and the provider.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatPresenterImpl_Factory implements Factory<ChatPresenterImpl> {
  private final MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector;
  private final Provider<NetService> serviceProvider;

  public ChatPresenterImpl_Factory(
      MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.chatPresenterImplMembersInjector = chatPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChatPresenterImpl get() {
    // The provider is queried once per call, so each presenter holds its own reference to whatever
    // service the provider returns.
    return MembersInjectors.injectMembers(
        chatPresenterImplMembersInjector, new ChatPresenterImpl(serviceProvider.get()));
  }

  public static Factory<ChatPresenterImpl> create(
      MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new ChatPresenterImpl_Factory(chatPresenterImplMembersInjector, serviceProvider);
  }
}
