/*
 * Builds NewsPresenterImpl instances for Dagger. get() constructs a new presenter around a
 * NetService from serviceProvider, runs the members injector on it and returns the result. create
 * offers the same setup as the constructor through a static method.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewsPresenterImpl_Factory implements Factory<NewsPresenterImpl> {
  private final MembersInjector<NewsPresenterImpl> newsPresenterImplMembersInjector;

  /**
   * Read on every get() call; the factory does not cache its result.
   */
  private final Provider<NetService> serviceProvider;

  public NewsPresenterImpl_Factory(
      MembersInjector<NewsPresenterImpl> newsPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.newsPresenterImplMembersInjector = newsPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NewsPresenterImpl get() {
    return MembersInjectors.injectMembers(
        newsPresenterImplMembersInjector, new NewsPresenterImpl(serviceProvider.get()));
  }

  public static Factory<NewsPresenterImpl> create(
      MembersInjector<NewsPresenterImpl> newsPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new NewsPresenterImpl_Factory(newsPresenterImplMembersInjector, serviceProvider);
  }
}
