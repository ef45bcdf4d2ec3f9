/*
 * Builds FeedbackPresenterImpl instances for Dagger. get constructs a new presenter with a
 * NetService taken from the provider, then runs member injection on it and returns it. The static
 * create method builds the factory from the injector and the provider.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackPresenterImpl_Factory implements Factory<FeedbackPresenterImpl> {
  private final MembersInjector<FeedbackPresenterImpl> feedbackPresenterImplMembersInjector;
  private final Provider<NetService> serviceProvider;

  public FeedbackPresenterImpl_Factory(
      MembersInjector<FeedbackPresenterImpl> feedbackPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.feedbackPresenterImplMembersInjector = feedbackPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FeedbackPresenterImpl get() {
    // The provider is asked for a service on every call, and the result is handed to a newly
    // constructed presenter; member injection then runs on that same object.
    return MembersInjectors.injectMembers(
        feedbackPresenterImplMembersInjector, new FeedbackPresenterImpl(serviceProvider.get()));
  }

  public static Factory<FeedbackPresenterImpl> create(
      MembersInjector<FeedbackPresenterImpl> feedbackPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new FeedbackPresenterImpl_Factory(feedbackPresenterImplMembersInjector, serviceProvider);
  }
}
