/*
 * Builds ContactPresenterImpl instances for Dagger. get takes a NetService from the provider,
 * constructs a new presenter with it, and passes that presenter through member injection before
 * returning it. create is the static way to build the factory from its two dependencies.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContactPresenterImpl_Factory implements Factory<ContactPresenterImpl> {
  private final MembersInjector<ContactPresenterImpl> contactPresenterImplMembersInjector;
  private final Provider<NetService> serviceProvider;

  public ContactPresenterImpl_Factory(
      MembersInjector<ContactPresenterImpl> contactPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.contactPresenterImplMembersInjector = contactPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ContactPresenterImpl get() {
    // Construction comes before member injection, so a new presenter is produced on every call
    // with its service already set before any injected fields are filled.
    return MembersInjectors.injectMembers(
        contactPresenterImplMembersInjector, new ContactPresenterImpl(serviceProvider.get()));
  }

  public static Factory<ContactPresenterImpl> create(
      MembersInjector<ContactPresenterImpl> contactPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new ContactPresenterImpl_Factory(contactPresenterImplMembersInjector, serviceProvider);
  }
}
