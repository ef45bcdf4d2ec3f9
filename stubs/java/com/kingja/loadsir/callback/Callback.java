/* Stand-in for LoadSir 1.x (com.kingja.loadsir), which no registry serves: only the members this app calls, written from its callers. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One state page (loading, empty, error...). LoadSir's builder records which classes exist; each
 * LoadService makes its own instance of a class on first show (so a subclass needs a public
 * no-argument constructor) and inflates its own page view from onCreateView().
 */
public abstract class Callback {

    /**
     * Layout id of the page.
     */
    protected abstract int onCreateView();

    /**
     * Called once, right after the page view is inflated.
     */
    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Inflates the page from onCreateView() for parent (not attached) and calls onViewCreate.
     */
    public View inflatePage(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        onViewCreate(context, view);
        return view;
    }

    /**
     * Called each time the page is shown.
     */
    public void onAttach(Context context, View view) {
    }

    /**
     * Fired by a tap on a shown state page.
     */
    public interface OnReloadListener {
        void onReload(View v);
    }
}
