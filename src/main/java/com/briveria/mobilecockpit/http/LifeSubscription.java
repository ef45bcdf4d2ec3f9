/*
 * Accepts RxJava Disposables handed over for the implementer to keep.
 */
package com.briveria.mobilecockpit.http;

import io.reactivex.disposables.Disposable;

public interface LifeSubscription {
    /**
     * 绑定订阅
     */
    void bindSubscription(Disposable disposable);
}
