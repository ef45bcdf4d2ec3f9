/*
 * Fills ChatService's package-visible netService field from a provider; each injectMembers call
 * takes a fresh value from it.
 */
package com.briveria.mobilecockpit.ui.service;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ChatService's NetService from the provider, before the service uploads anything.
 */
public final class ChatService_MembersInjector implements MembersInjector<ChatService> {
  private final Provider<NetService> netServiceProvider;

  public ChatService_MembersInjector(Provider<NetService> netServiceProvider) {
    this.netServiceProvider = netServiceProvider;
  }

  public static MembersInjector<ChatService> create(Provider<NetService> netServiceProvider) {
    return new ChatService_MembersInjector(netServiceProvider);
  }

  @Override
  public void injectMembers(ChatService instance) {
    // Fails at once with a clear message instead of a NullPointerException at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this class, in the same package, can write it directly.
    instance.netService = netServiceProvider.get();
  }
}
