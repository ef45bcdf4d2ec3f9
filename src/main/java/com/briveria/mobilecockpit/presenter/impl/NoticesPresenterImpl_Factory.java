/*
 * Supplies NoticesPresenterImpl instances through Dagger's Factory interface. get pulls a
 * NetService from the provider and passes it to the constructor. It then runs the members injector
 * on the new object and returns it. Each get call builds a separate presenter. create is a static
 * shortcut that stores the same two dependencies.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoticesPresenterImpl_Factory implements Factory<NoticesPresenterImpl> {
  private final MembersInjector<NoticesPresenterImpl> noticesPresenterImplMembersInjector;

  private final Provider<NetService> serviceProvider;

  public NoticesPresenterImpl_Factory(
      MembersInjector<NoticesPresenterImpl> noticesPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.noticesPresenterImplMembersInjector = noticesPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NoticesPresenterImpl get() {
    // Member injection runs only after the constructor returns, so anything injected that way is
    // not yet set inside the presenter's constructor.
    return MembersInjectors.injectMembers(
        noticesPresenterImplMembersInjector, new NoticesPresenterImpl(serviceProvider.get()));
  }

  public static Factory<NoticesPresenterImpl> create(
      MembersInjector<NoticesPresenterImpl> noticesPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new NoticesPresenterImpl_Factory(noticesPresenterImplMembersInjector, serviceProvider);
  }
}
