/*
 * Base dialog fragment that attaches a presenter to its lifecycle, collects Rx subscriptions for
 * disposal, and turns request results into LoadSir state pages or toasts. Subclasses supply the
 * layout, the view to cover with state pages and the retry action. initLoadService must have
 * registered a view before handleErrorCode is called, since handleErrorCode uses loadService
 * directly.
 */
package com.briveria.mobilecockpit.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.briveria.mobilecockpit.contract.BaseView;
import com.briveria.mobilecockpit.contract.LoadStateView;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.util.ToastFactory;

public abstract class LoadingDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseView,LoadStateView {

    protected P presenter;

    /**
     * Stays null until initLoadService registers a non-null loading view; handleRequestError
     * checks it to choose between state pages and toasts.
     */
    LoadService loadService;

    private CompositeDisposable disposables;

    @Override
    public void addDisposable(Disposable disposable) {
        // Created on first use; after clear() in onDetach the same instance keeps accepting
        // additions.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);

    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    public void handleErrorCode(int code, String msg) {
        // Codes 0, 101, 102, 103 and 10002 go to the convertor in initLoadService, which picks the
        // page. Code 10001 toasts and posts true on the "10001" event bus channel. Any other code
        // only toasts msg.
        switch (code) {
            case 0:
            case 101:
            case 102:
            case 103:
                loadService.showWithConvertor(code);
                break;
            case 10001:
                ToastFactory.showShortToast(getActivity(), msg);
                LiveEventBus.get().with("10001").post(true);
                break;
            case 10002:
                loadService.showWithConvertor(code);
                break;
            default:
                ToastFactory.showShortToast(getActivity(), msg);
                break;
        }

    }

    public void handleRequestError(int code, String msg) {
        if (loadService != null) {
            handleErrorCode(code, msg);
        } else {
            // With no load service there is no page to switch, so every code toasts, and 10001
            // still posts its bus event.
            if (code == 10001) {
                ToastFactory.showShortToast(getActivity(), msg);
                LiveEventBus.get().with("10001").post(true);
            } else {
                ToastFactory.showShortToast(getActivity(), msg);
            }
        }
    }

    /**
     * 获取布局资源id
     */
    protected abstract int getLayoutId();

    /**
     * 获取loadingview
     */
    public abstract View getLoadingView();

    public void initLoadService(){
        View targetView = getLoadingView();
        if (targetView!=null){
            // Tapping a state page first switches to the page mapped from 103, then asks the
            // subclass to reload.
            loadService = LoadSir.getDefault().register(targetView, (Callback.OnReloadListener) v -> {
                showLoadState(103,"");
                onRetry();
            }, (Convertor<Integer>) code -> {
                // 状态码映射到对应的状态页
                Class<? extends Callback> callbackClass = SuccessCallback.class;
                switch (code) {
                    case 0:
                        callbackClass = SuccessCallback.class;
                        break;
                    case 101:
                        callbackClass = ErrorCallback.class;
                        break;
                    case 102:
                        callbackClass = EmptyCallback.class;
                        break;
                    case 103:
                        callbackClass = TimeoutCallback.class;
                        break;
                    case 10002:
                        callbackClass = NoNetworkCallback.class;
                        break;
                    // Unlisted codes keep the default, so code 500 would show the success page,
                    // which is the original content.
                    default:
                        break;
                }
                return callbackClass;
            });
        }
    }


    protected abstract void onRetry();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A presenter assigned in initViews is attached on the next lines; if it is still null,
        // nothing is attached.
        initViews();
        if (presenter != null) {
            presenter.attachView(this);
        }
        return inflater.inflate(getLayoutId(),null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // clear() disposes all pending subscriptions before the presenter detaches, so their
        // emissions no longer reach this fragment.
        if (disposables != null) {
            disposables.clear();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
