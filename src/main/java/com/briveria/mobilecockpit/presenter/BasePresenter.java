/*
 * Base for presenters. attachView stores the view, and invoke routes requests through HttpUtils
 * with that view as the lifecycle owner. detachView drops the view and stops the last callback
 * from reporting state to it.
 */
package com.briveria.mobilecockpit.presenter;

import com.briveria.mobilecockpit.http.LifeSubscription;
import com.briveria.mobilecockpit.http.utils.Callback;
import com.briveria.mobilecockpit.http.utils.HttpUtils;

import io.reactivex.Observable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * <pre>
 *     desc:   BasePresenter
 * </pre>
 */
public class BasePresenter<T extends BaseView> {
    protected Reference<T> mReferenceView;
    protected T mView;
    private Callback callback;

    public void attachView(LifeSubscription view) {
        mReferenceView = new WeakReference<>((T) view);
        mView = mReferenceView.get();
    }

    protected <T> void invoke(Observable<T> observable, Callback<T> callback) {
        this.callback = callback;
        // With no attached view the request is skipped without notice, and the callback never
        // runs.
        if (mView == null)
            return;
        HttpUtils.invoke((LifeSubscription) mView, observable, callback);
    }

    public void detachView() {
        if (mReferenceView != null) {
            mReferenceView.clear();
        }
        mReferenceView = null;
        if (mView != null)
            mView = null;
        // Only the most recent callback passed to invoke is detached.
        if (callback != null) {
            callback.detachView();
        }
    }
}
