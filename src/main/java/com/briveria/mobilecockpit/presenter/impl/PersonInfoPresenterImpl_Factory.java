/*
 * Provides PersonInfoPresenterImpl instances through Dagger's Factory interface. get takes a
 * NetService from the provider and passes it to the constructor. It then applies the members
 * injector to the result and returns it. A separate presenter comes from each get call. create is
 * a static shortcut that builds the factory from the same injector and provider.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonInfoPresenterImpl_Factory implements Factory<PersonInfoPresenterImpl> {
  private final MembersInjector<PersonInfoPresenterImpl> personInfoPresenterImplMembersInjector;

  private final Provider<NetService> serviceProvider;

  public PersonInfoPresenterImpl_Factory(
      MembersInjector<PersonInfoPresenterImpl> personInfoPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.personInfoPresenterImplMembersInjector = personInfoPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PersonInfoPresenterImpl get() {
    // The object is fully constructed before member injection runs, so injected members are absent
    // during the constructor.
    return MembersInjectors.injectMembers(
        personInfoPresenterImplMembersInjector, new PersonInfoPresenterImpl(serviceProvider.get()));
  }

  public static Factory<PersonInfoPresenterImpl> create(
      MembersInjector<PersonInfoPresenterImpl> personInfoPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new PersonInfoPresenterImpl_Factory(personInfoPresenterImplMembersInjector, serviceProvider);
  }
}
