/*
 * Binds NoticesFragment's recycler and refresh views by id from source, throwing if either is
 * missing or of another type, and unbind nulls those fields again.
 */
package com.briveria.mobilecockpit.ui.fragment.govAffair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renminzhengwu.zwt.R;

public class NoticesFragment_ViewBinding implements Unbinder {
    private NoticesFragment target;

    @UiThread
    public NoticesFragment_ViewBinding(NoticesFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticesFragment target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.recyclerView = null;
        target.refreshView = null;
    }
}
