/*
 * Produces MinePresenterImpl objects for Dagger. Each get() builds a new presenter from a
 * NetService supplied by serviceProvider, hands it to MembersInjectors.injectMembers with the
 * stored members injector, and returns the result. create is a static form of the constructor.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MinePresenterImpl_Factory implements Factory<MinePresenterImpl> {
  /**
   * Applied to every presenter after construction.
   */
  private final MembersInjector<MinePresenterImpl> minePresenterImplMembersInjector;

  private final Provider<NetService> serviceProvider;

  public MinePresenterImpl_Factory(
      MembersInjector<MinePresenterImpl> minePresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.minePresenterImplMembersInjector = minePresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MinePresenterImpl get() {
    return MembersInjectors.injectMembers(
        minePresenterImplMembersInjector, new MinePresenterImpl(serviceProvider.get()));
  }

  public static Factory<MinePresenterImpl> create(
      MembersInjector<MinePresenterImpl> minePresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new MinePresenterImpl_Factory(minePresenterImplMembersInjector, serviceProvider);
  }
}
