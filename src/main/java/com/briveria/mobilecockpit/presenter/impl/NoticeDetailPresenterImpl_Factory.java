/*
 * Provides NoticeDetailPresenterImpl objects for Dagger. Each get() call creates a new presenter
 * with a NetService drawn from the provider, runs it through the members injector and returns the
 * injected object. create is a static shorthand for the constructor.
 */
package com.briveria.mobilecockpit.presenter.impl;

import com.briveria.mobilecockpit.http.NetService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoticeDetailPresenterImpl_Factory implements Factory<NoticeDetailPresenterImpl> {
  private final MembersInjector<NoticeDetailPresenterImpl> noticeDetailPresenterImplMembersInjector;

  private final Provider<NetService> serviceProvider;

  public NoticeDetailPresenterImpl_Factory(
      MembersInjector<NoticeDetailPresenterImpl> noticeDetailPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    this.noticeDetailPresenterImplMembersInjector = noticeDetailPresenterImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NoticeDetailPresenterImpl get() {
    // Construction comes before member injection, so the service is already in place by the time
    // members are injected.
    return MembersInjectors.injectMembers(
        noticeDetailPresenterImplMembersInjector,
        new NoticeDetailPresenterImpl(serviceProvider.get()));
  }

  public static Factory<NoticeDetailPresenterImpl> create(
      MembersInjector<NoticeDetailPresenterImpl> noticeDetailPresenterImplMembersInjector,
      Provider<NetService> serviceProvider) {
    return new NoticeDetailPresenterImpl_Factory(
        noticeDetailPresenterImplMembersInjector, serviceProvider);
  }
}
