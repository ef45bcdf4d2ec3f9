/*
 * Makes NewestPresenterImpl instances for Dagger, one new object per get() call. get() passes a
 * NetService from the provider into the constructor and runs the members injector over the result
 * before returning it. create is the static counterpart of the constructor.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewestPresenterImpl_Factory implements Factory<NewestPresenterImpl> {
  private final MembersInjector<NewestPresenterImpl> newestPresenterImplMembersInjector;

  private final Provider<NetService> serviceProvider;

  public NewestPresenterImpl_Factory(
      MembersInjector<NewestPresenterImpl> newestPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.newestPresenterImplMembersInjector = newestPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NewestPresenterImpl get() {
    // The object returned is the one injectMembers hands back after the members injector has run
    // on it.
    return MembersInjectors.injectMembers(
        newestPresenterImplMembersInjector, new NewestPresenterImpl(serviceProvider.get()));
  }

  public static Factory<NewestPresenterImpl> create(
      MembersInjector<NewestPresenterImpl> newestPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new NewestPresenterImpl_Factory(newestPresenterImplMembersInjector, serviceProvider);
  }
}
