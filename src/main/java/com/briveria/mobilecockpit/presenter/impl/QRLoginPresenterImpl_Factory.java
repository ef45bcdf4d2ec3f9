/*
 * Supplies QRLoginPresenterImpl instances through Dagger's Factory interface. get obtains a
 * NetService from the provider and constructs the presenter with it. It then runs the members
 * injector on the new object before returning it. Each get call builds a new presenter. create is
 * a static shortcut that builds the factory from the same injector and provider pair.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QRLoginPresenterImpl_Factory implements Factory<QRLoginPresenterImpl> {
  private final MembersInjector<QRLoginPresenterImpl> qRLoginPresenterImplMembersInjector;

  private final Provider<NetService> serviceProvider;

  public QRLoginPresenterImpl_Factory(
      MembersInjector<QRLoginPresenterImpl> qRLoginPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.qRLoginPresenterImplMembersInjector = qRLoginPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public QRLoginPresenterImpl get() {
    // Member injection follows construction, so anything injected that way is not yet set while
    // the constructor runs.
    return MembersInjectors.injectMembers(
        qRLoginPresenterImplMembersInjector, new QRLoginPresenterImpl(serviceProvider.get()));
  }

  public static Factory<QRLoginPresenterImpl> create(
      MembersInjector<QRLoginPresenterImpl> qRLoginPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new QRLoginPresenterImpl_Factory(qRLoginPresenterImplMembersInjector, serviceProvider);
  }
}
