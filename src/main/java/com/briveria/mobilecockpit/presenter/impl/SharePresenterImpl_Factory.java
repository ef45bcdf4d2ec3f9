/*
 * Produces SharePresenterImpl instances through Dagger's Factory interface. get draws a NetService
 * from the provider and passes it to the constructor. It then applies the members injector and
 * returns the object. Each get call constructs a distinct presenter. create is a static shortcut
 * that builds the factory from the same injector and provider.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SharePresenterImpl_Factory implements Factory<SharePresenterImpl> {
  private final MembersInjector<SharePresenterImpl> sharePresenterImplMembersInjector;

  private final Provider<NetService> serviceProvider;

  public SharePresenterImpl_Factory(
      MembersInjector<SharePresenterImpl> sharePresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.sharePresenterImplMembersInjector = sharePresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SharePresenterImpl get() {
    // Injection of members happens only after construction finishes.
    return MembersInjectors.injectMembers(
        sharePresenterImplMembersInjector, new SharePresenterImpl(serviceProvider.get()));
  }

  public static Factory<SharePresenterImpl> create(
      MembersInjector<SharePresenterImpl> sharePresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new SharePresenterImpl_Factory(sharePresenterImplMembersInjector, serviceProvider);
  }
}
