package com.briveria.mobilecockpit.ui.fragment.main;

import com.briveria.mobilecockpit.presenter.impl.MinePresenterImpl;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector. The presenter is its only dependency, injected through the base
 * fragment's injector.
 */
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
    private final Provider<MinePresenterImpl> mPresenterProvider;

    public MineFragment_MembersInjector(Provider<MinePresenterImpl> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MineFragment> create(Provider<MinePresenterImpl> mPresenterProvider) {
        return new MineFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MineFragment instance) {
        // Rejects a null instance instead of injecting into it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        LoadingBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
