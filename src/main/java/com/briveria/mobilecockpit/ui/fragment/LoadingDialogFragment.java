/*
 * Base dialog fragment that injects a presenter, attaches it and inflates the subclass layout. It
 * keeps Rx disposables in one CompositeDisposable until onDetach clears them and detaches the
 * presenter. It offers the same LoadSir state handling as LoadingBaseFragment, with two
 * differences. initPages is public and is not called from this class, so loadService stays null
 * until a subclass calls it. Code 10002 always maps to EmptyCallback, and view binding is left to
 * subclasses.
 */
package com.briveria.mobilecockpit.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.briveria.mobilecockpit.http.LifeSubscription;
import com.briveria.mobilecockpit.http.Stateful;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.briveria.mobilecockpit.widget.EmptyCallback;
import com.briveria.mobilecockpit.widget.HttpErrorCallback;
import com.briveria.mobilecockpit.widget.LoadingCallback;
import com.briveria.mobilecockpit.widget.NetBreakCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public abstract class LoadingDialogFragment<P extends BasePresenter> extends DialogFragment implements LifeSubscription, Stateful {
    @Inject
    protected P mPresenter;
    private CompositeDisposable mCompositeSubscription;//可以用于存放多个Disposable并且统一取消解除。

    @Override
    public void bindSubscription(Disposable disposable) {
        // Created on first use; every disposable added here is disposed on the next onDetach.
        if (mCompositeSubscription == null) mCompositeSubscription = new CompositeDisposable();
        mCompositeSubscription.add(disposable);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mCompositeSubscription != null) mCompositeSubscription.clear();
        if (mPresenter != null) mPresenter.detachView();
    }

    protected abstract int getLayout();

    protected abstract void initInject();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs on every onCreateView, so a recreated view gets a presenter from the
        // provider again before attachView.
        initInject();
        if (null != mPresenter) mPresenter.attachView(this);
        // The layout is inflated without a parent, so layout params on its root element are not
        // applied.
        return inflater.inflate(getLayout(), null);
    }

    /**
     * Package-private; it stays null until initPages finds a reload container, and handleState
     * tests it to choose its branch.
     */
    LoadService loadService;

    protected abstract void loadData();

    public void initPages() {
        View reloadView = getReloadContainer();
        if (null != reloadView) {
            loadService = LoadSir.getDefault().register(reloadView,
                    view -> {
                        // Retrying first shows the page for code 103, then reloads.
                        setState(103, "");
                        loadData();
                    }, (Integer code) -> {
                        // Codes that are not listed convert to SuccessCallback.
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
                                cls = EmptyCallback.class;
                                break;
                        }
                        return cls;
                    });
        }
    }

    /**
     * Must only run with loadService set. For example, code 101 shows HttpErrorCallback, 10001
     * toasts msg and posts true on "10001", and any other unlisted code only toasts msg.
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
     * Without a registered container, only the toasts and the 10001 event remain.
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
     * Return null to leave loadService unset and handle every state code with toasts.
     */
    public abstract View getReloadContainer();
}
