/*
 * Builds WebPresenterImpl instances through Dagger's Factory interface. get takes a NetService
 * from the provider and constructs the presenter with it. It then runs the members injector on
 * that object and returns it. Each get call yields a new presenter. create is a static shortcut
 * that builds the factory from the same two dependencies.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebPresenterImpl_Factory implements Factory<WebPresenterImpl> {
  private final MembersInjector<WebPresenterImpl> webPresenterImplMembersInjector;

  private final Provider<NetService> serviceProvider;

  public WebPresenterImpl_Factory(
      MembersInjector<WebPresenterImpl> webPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.webPresenterImplMembersInjector = webPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WebPresenterImpl get() {
    // Members are injected only once the constructor has returned, so they cannot be used inside
    // it.
    return MembersInjectors.injectMembers(
        webPresenterImplMembersInjector, new WebPresenterImpl(serviceProvider.get()));
  }

  public static Factory<WebPresenterImpl> create(
      MembersInjector<WebPresenterImpl> webPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new WebPresenterImpl_Factory(webPresenterImplMembersInjector, serviceProvider);
  }
}
