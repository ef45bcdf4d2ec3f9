/* Stand-in for LiveEventBus 1.x (com.jeremyliao.liveeventbus), whose get().with(key, type) API no registry serves (Maven Central has only live-event-bus-x 1.8.0, with another API): only the members this app calls, written from its callers. */
package com.jeremyliao.liveeventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event bus keyed by string. A post reaches, on the main thread, the observers of its key that
 * were registered before the post; nothing is replayed to a later observer. Observers follow
 * their LifecycleOwner and are dropped when it is destroyed.
 */
public final class LiveEventBus {

    private static final LiveEventBus INSTANCE = new LiveEventBus();

    private final Map<String, Observable<Object>> bus = new HashMap<>();
    private final Config config = new Config();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Observers whose owner is created get events, not only started ones. */
    private boolean lifecycleObserverAlwaysActive = true;
    /** A key with no observers left is dropped from the bus. */
    private boolean autoClear = false;

    private LiveEventBus() {
    }

    public static LiveEventBus get() {
        return INSTANCE;
    }

    public Observable<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * The type only shapes the caller's view; every with() of the same key shares one channel.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(String key, Class<T> type) {
        Observable<Object> observable = bus.get(key);
        if (observable == null) {
            observable = new Observable<>(key);
            bus.put(key, observable);
        }
        return (Observable<T>) (Observable<?>) observable;
    }

    public Config config() {
        return config;
    }

    private synchronized void removeKey(String key, Observable<?> observable) {
        if (bus.get(key) == observable) {
            bus.remove(key);
        }
    }

    public class Config {

        public Config lifecycleObserverAlwaysActive(boolean active) {
            lifecycleObserverAlwaysActive = active;
            return this;
        }

        public Config autoClear(boolean clear) {
            autoClear = clear;
            return this;
        }
    }

    /**
     * One key's channel. Each post gets a sequence number when it is made, and an observer only
     * takes posts numbered after its own registration, even when a post from another thread is
     * still queued on the main thread at that moment.
     */
    public class Observable<T> {

        private final String key;
        private final List<ObserverWrapper> observers = new ArrayList<>();
        private int sequence;

        Observable(String key) {
            this.key = key;
        }

        /**
         * On the main thread the value is delivered before post returns. From any other thread it
         * is queued on the main looper; queued posts keep their order and none is dropped.
         */
        public void post(T value) {
            final int seq;
            synchronized (this) {
                seq = ++sequence;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dispatch(value, seq);
            } else {
                mainHandler.post(() -> dispatch(value, seq));
            }
        }

        /**
         * Must be called on the main thread, as lifecycle observers are.
         */
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            ObserverWrapper wrapper;
            synchronized (this) {
                wrapper = new ObserverWrapper(owner, observer, sequence);
            }
            observers.add(wrapper);
            owner.getLifecycle().addObserver(wrapper);
        }

        /**
         * Stops observer from getting this key's posts, as if its owner were destroyed.
         */
        public void removeObserver(@NonNull Observer<T> observer) {
            for (ObserverWrapper wrapper : new ArrayList<>(observers)) {
                if (wrapper.observer == observer) {
                    wrapper.owner.getLifecycle().removeObserver(wrapper);
                    removeObserver(wrapper);
                }
            }
        }

        private void dispatch(T value, int seq) {
            for (ObserverWrapper wrapper : new ArrayList<>(observers)) {
                if (seq > wrapper.startSeq && observers.contains(wrapper)) {
                    wrapper.deliver(value);
                }
            }
        }

        private void removeObserver(ObserverWrapper wrapper) {
            observers.remove(wrapper);
            if (autoClear && observers.isEmpty()) {
                removeKey(key, this);
            }
        }

        /**
         * Binds one observer to its owner. While the owner is not active the latest value waits
         * and is handed over when the owner becomes active.
         */
        private class ObserverWrapper implements LifecycleEventObserver {
            final LifecycleOwner owner;
            final Observer<T> observer;
            final int startSeq;
            boolean hasPending;
            T pending;

            ObserverWrapper(LifecycleOwner owner, Observer<T> observer, int startSeq) {
                this.owner = owner;
                this.observer = observer;
                this.startSeq = startSeq;
            }

            boolean isActive() {
                Lifecycle.State min = lifecycleObserverAlwaysActive
                        ? Lifecycle.State.CREATED : Lifecycle.State.STARTED;
                return owner.getLifecycle().getCurrentState().isAtLeast(min);
            }

            void deliver(T value) {
                if (isActive()) {
                    observer.onChanged(value);
                } else {
                    pending = value;
                    hasPending = true;
                }
            }

            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    owner.getLifecycle().removeObserver(this);
                    removeObserver(this);
                    return;
                }
                if (hasPending && isActive()) {
                    T value = pending;
                    hasPending = false;
                    pending = null;
                    observer.onChanged(value);
                }
            }
        }
    }
}
