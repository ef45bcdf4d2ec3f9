/*
 * Adapts an RxJava Observer to the app's request flow: onSubscribe keeps the Disposable for
 * HttpUtils to bind, each item goes to onResponse, and any error goes to onfail, which sends state
 * code 101 to the Stateful target while one is set.
 */
package com.briveria.mobilecockpit.http.utils;

import com.briveria.mobilecockpit.http.Stateful;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <pre>
 *     desc:   Callback
 * </pre>
 */
public class Callback<T> implements Observer<T> {
    /**
     * Public so HttpUtils can read it right after subscribe returns.
     */
    public Disposable disposable;
    private Stateful target;

    public void setTarget(Stateful target) {
        this.target = target;
    }

    public void detachView() {
        if(target != null){
            target = null;
        }
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable is dropped, so subclasses only learn that a failure happened.
        onfail();
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T data) {
        onResponse(data);
    }

    public void onResponse(T data) {

    }



    public void onfail() {
        // target is cleared on detach and never set for non-Stateful subscribers
        if (target != null) {
            target.setState(101, "获取数据异常");
        }
    }

    @Override
    public void onComplete() {
    }
}
