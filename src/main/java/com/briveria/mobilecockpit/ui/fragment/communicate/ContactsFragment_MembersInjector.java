/*
 * Injects a ContactsFragment by passing its ContactPresenterImpl provider to
 * LoadingBaseFragment_MembersInjector.injectMPresenter. No field declared in ContactsFragment
 * itself is set here.
 */
package com.briveria.mobilecockpit.ui.fragment.communicate;

import com.briveria.mobilecockpit.presenter.impl.ContactPresenterImpl;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<ContactPresenterImpl> mPresenterProvider;

  public ContactsFragment_MembersInjector(Provider<ContactPresenterImpl> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContactsFragment> create(Provider<ContactPresenterImpl> mPresenterProvider) {
    return new ContactsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // A null fragment is refused with a NullPointerException before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LoadingBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
