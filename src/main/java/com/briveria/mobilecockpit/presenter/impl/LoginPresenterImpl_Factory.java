/*
 * Creates LoginPresenterImpl instances for Dagger, a new one on every get() call. Each is built
 * with a NetService from the provider and then run through the members injector. create returns
 * the same factory as the public constructor.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenterImpl_Factory implements Factory<LoginPresenterImpl> {
  private final MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector;

  private final Provider<NetService> serviceProvider;

  public LoginPresenterImpl_Factory(
      MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.loginPresenterImplMembersInjector = loginPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginPresenterImpl get() {
    // Member injection runs after construction, so the service field is already set when any
    // injected members are filled in.
    return MembersInjectors.injectMembers(
        loginPresenterImplMembersInjector, new LoginPresenterImpl(serviceProvider.get()));
  }

  public static Factory<LoginPresenterImpl> create(
      MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new LoginPresenterImpl_Factory(loginPresenterImplMembersInjector, serviceProvider);
  }
}
