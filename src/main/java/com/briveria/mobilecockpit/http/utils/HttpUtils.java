/*
 * Starts a request only while the network is up: the Observable runs on the IO scheduler, results
 * reach the Callback on the Android main thread, and the subscription's Disposable goes to the
 * LifeSubscription. When offline, no request is made and a Stateful caller gets state code 102.
 */
package com.briveria.mobilecockpit.http.utils;

import com.briveria.mobilecockpit.http.LifeSubscription;
import com.briveria.mobilecockpit.http.Stateful;
import com.briveria.mobilecockpit.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <pre>
 *     desc:   HttpUtils
 * </pre>
 */
public class HttpUtils {

    public static <T> void invoke(LifeSubscription lifeSubscription, Observable<T> observable, Callback<T> callback) {
        Stateful stateful = null;

        if (lifeSubscription instanceof Stateful) {
            stateful = (Stateful) lifeSubscription;
            callback.setTarget(stateful);
        }

        if (!Utils.isNetworkAvailable()) {
            if (stateful != null) {
                stateful.setState(102, "网络已断开");
            }
        } else {
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            // Reads the Disposable that the callback's onSubscribe stored during subscribe, so
            // this line must come after subscribe.
            lifeSubscription.bindSubscription(callback.disposable);
        }
    }
}
