/* Stand-in for LoadSir 1.x (com.kingja.loadsir), which no registry serves: only the members this app calls, written from its callers. */
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app-wide set of state pages, built once with beginBuilder()...commit(), and registers
 * views to get those pages.
 */
public class LoadSir {

    private static volatile LoadSir defaultLoadSir;

    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        this.callbacks = builder.callbacks;
        this.defaultCallback = builder.defaultCallback;
    }

    /**
     * The instance set by the last commit(), or one with no pages when nothing was committed.
     */
    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            synchronized (LoadSir.class) {
                if (defaultLoadSir == null) {
                    defaultLoadSir = new LoadSir(new Builder());
                }
            }
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps target (a View, or an Activity for its content view) in a frame inside its parent and
     * shows the default page, if one was set, over it. A tap on a state page calls
     * onReloadListener.
     */
    public <T> LoadService<T> register(Object target, Callback.OnReloadListener onReloadListener,
                                       Convertor<T> convertor) {
        View view;
        if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            view = content.getChildAt(0);
        } else {
            view = (View) target;
        }
        LoadService<T> loadService = new LoadService<>(view, callbacks, onReloadListener, convertor);
        if (defaultCallback != null) {
            loadService.showCallback(defaultCallback);
        }
        return loadService;
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        /**
         * Makes this set the one getDefault() returns.
         */
        public void commit() {
            defaultLoadSir = new LoadSir(this);
        }
    }
}
