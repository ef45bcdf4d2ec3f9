/*
 * Base fragment that inflates its layout once, binds views, injects and attaches a presenter, and
 * then starts loading through loadData. Rx disposables passed to bindSubscription are collected in
 * one CompositeDisposable. onDetach unbinds, drops the cached root, clears those disposables and
 * detaches the presenter. When a subclass supplies a reload container, initPages registers it with
 * LoadSir along with a convertor from state codes to callback pages. handleState then sends page
 * codes to that service and shows other codes as toasts; without a container every code becomes a
 * toast, and 10001 also posts true on the "10001" channel.
 */
package com.briveria.mobilecockpit.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.briveria.mobilecockpit.http.LifeSubscription;
import com.briveria.mobilecockpit.http.Stateful;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.ui.fragment.home.NewestFragment;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.briveria.mobilecockpit.widget.EmptyCallback;
import com.briveria.mobilecockpit.widget.HttpErrorCallback;
import com.briveria.mobilecockpit.widget.LoadingCallback;
import com.briveria.mobilecockpit.widget.NetBreakCallback;
import com.briveria.mobilecockpit.widget.NewestEmptyCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public abstract class LoadingBaseFragment<P extends BasePresenter> extends Fragment implements LifeSubscription, Stateful {
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initInject();

    private View rootView;
    private Unbinder bind;
    @Inject
    protected P mPresenter;
    private CompositeDisposable mCompositeSubscription;//可以用于存放多个Disposable并且统一取消解除。

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is cached, so a view recreated while the fragment stays attached reuses it
        // without running setup again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            bind = ButterKnife.bind(this, rootView);
            // Order matters here: views are bound before initPages asks for the reload container,
            // and injection must finish before the presenter can be attached.
            initPages();
            initInject();
            initView();
            // A subclass whose initInject leaves mPresenter null simply skips attaching.
            if (null != mPresenter) mPresenter.attachView(this);
            loadNew();
        }
        // A view can have only one parent, so the cached root is removed from the container that
        // held it before.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) parent.removeView(rootView);
        return rootView;
    }

    public void loadNew() {
        loadData();
    }

    @Override
    public void bindSubscription(Disposable disposable) {
        // Created on first use; clear in onDetach disposes what it holds and keeps it open for
        // later additions.
        if (mCompositeSubscription == null) mCompositeSubscription = new CompositeDisposable();
        mCompositeSubscription.add(disposable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (bind != null) bind.unbind();
        // The next onCreateView inflates, binds and attaches again, as the first one did.
        rootView = null;
        if (mCompositeSubscription != null) mCompositeSubscription.clear();
        if (mPresenter != null) mPresenter.detachView();
    }

    private LoadService loadService;

    protected abstract void loadData();

    private void initPages() {
        View reloadView = getReloadContainer();
        if (null != reloadView) {
            loadService = LoadSir.getDefault().register(reloadView,
                    view -> {
                        // Retrying first switches to the page for code 103, then reloads.
                        setState(103, "");
                        loadData();
                    }, (Integer code) -> {
                        // Codes that are not listed fall back to SuccessCallback, which shows the
                        // content.
                        Class cls = SuccessCallback.class;
                        switch (code) {
                            case 103:
                                cls = LoadingCallback.class;
                                break;
                            case 102:
                                cls = NetBreakCallback.class;
                                break;
                            case 101:
                                cls = HttpErrorCallback.class;
                                break;
                            case 0:
                                cls = SuccessCallback.class;
                                break;
                            case 10002:
                                // For 10002, only NewestFragment gets its own empty page.
                                cls = (this instanceof NewestFragment) ? NewestEmptyCallback.class : EmptyCallback.class;
                                break;
                        }
                        return cls;
                    });
        }
    }

    /**
     * Expects loadService to be set, which handleState checks first. Codes 0, 101, 102, 103 and
     * 10002 pick a LoadSir page; for example, 102 shows NetBreakCallback. Any other code shows msg
     * as a toast.
     */
    public void handleLoadSir(int code, String msg) {
        switch (code) {
            case 0:
            case 101:
            case 102:
            case 103:
            case 10002:
                loadService.showWithConvertor(code);
                break;

            case 10001:
                ToastFactory.showShortToast(getActivity(), msg);
                LiveEventBus.get().with("10001").post(true);
                break;
            default:
                ToastFactory.showShortToast(getActivity(), msg);
        }
    }

    /**
     * Chooses page switching or toasts by whether a reload container was registered.
     */
    public void handleState(int code, String msg) {
        if (null != loadService) handleLoadSir(code, msg);
        else {
            switch (code) {
                case 10001:
                    ToastFactory.showShortToast(getActivity(), msg);
                    LiveEventBus.get().with("10001").post(true);
                    break;
                default:
                    ToastFactory.showShortToast(getActivity(), msg);
            }
        }
    }

    /**
     * Return null to skip LoadSir and get state handling through toasts only.
     */
    public abstract View getReloadContainer();
}
