/* Stand-in for LoadSir 1.x (com.kingja.loadsir), which no registry serves: only the members this app calls, written from its callers. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The state pages of one registered view. The view is moved into a FrameLayout that takes its
 * place (and layout params) in the parent. A state page is added on top of it while the view
 * itself is made invisible; the success state removes the page and shows the view again.
 */
public class LoadService<T> {

    private final View targetView;
    private final FrameLayout loadLayout;
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private final Convertor<T> convertor;
    /** Classes of the pages added to LoadSir. */
    private final Set<Class<? extends Callback>> known = new HashSet<>();
    /** This service's own callbacks and their page views, made on first show. */
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
    private View currentPage;

    LoadService(View targetView, List<Callback> callbackList, Callback.OnReloadListener onReloadListener,
                Convertor<T> convertor) {
        this.targetView = targetView;
        this.context = targetView.getContext();
        this.onReloadListener = onReloadListener;
        this.convertor = convertor;
        for (Callback callback : callbackList) {
            known.add(callback.getClass());
        }

        loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(targetView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the page the convertor maps state to.
     */
    public void showWithConvertor(T state) {
        showCallback(convertor.map(state));
    }

    /**
     * Shows the page of the given class; it must have been added to LoadSir's builder, except
     * SuccessCallback.
     */
    public void showCallback(Class<? extends Callback> callbackClass) {
        if (currentPage != null) {
            loadLayout.removeView(currentPage);
            currentPage = null;
        }
        if (callbackClass == SuccessCallback.class) {
            targetView.setVisibility(View.VISIBLE);
            return;
        }
        Callback callback = obtainCallback(callbackClass);
        View page = pages.get(callbackClass);
        if (page == null) {
            page = callback.inflatePage(context, loadLayout);
            page.setOnClickListener(v -> {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            pages.put(callbackClass, page);
        }
        targetView.setVisibility(View.INVISIBLE);
        loadLayout.addView(page);
        currentPage = page;
        callback.onAttach(context, page);
    }

    private Callback obtainCallback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            if (!known.contains(callbackClass)) {
                throw new IllegalArgumentException(callbackClass.getName() + " was not added to LoadSir");
            }
            try {
                callback = callbackClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(callbackClass.getName() + " needs a public no-argument constructor", e);
            }
            callbacks.put(callbackClass, callback);
        }
        return callback;
    }
}
