/*
 * Injects a ChannelOnceDialogFragment through Dagger's MembersInjector interface. The constructor
 * and the static create factory only store a Provider of ChannelSubmitPresenterImpl. injectMembers
 * throws NullPointerException for a null fragment, then passes the fragment and the provider to
 * LoadingDialogFragment_MembersInjector.injectMPresenter, the injector of the base class that
 * declares the presenter used for fetching and submitting.
 */
package com.briveria.mobilecockpit.ui.fragment.dialogfragment;

import com.briveria.mobilecockpit.presenter.impl.ChannelSubmitPresenterImpl;
import com.briveria.mobilecockpit.ui.fragment.LoadingDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelOnceDialogFragment_MembersInjector implements MembersInjector<ChannelOnceDialogFragment> {
  private final Provider<ChannelSubmitPresenterImpl> mPresenterProvider;

  public ChannelOnceDialogFragment_MembersInjector(
      Provider<ChannelSubmitPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChannelOnceDialogFragment> create(
      Provider<ChannelSubmitPresenterImpl> mPresenterProvider) {
    return new ChannelOnceDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChannelOnceDialogFragment instance) {
    // A null target fails fast here, before the base class injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LoadingDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
