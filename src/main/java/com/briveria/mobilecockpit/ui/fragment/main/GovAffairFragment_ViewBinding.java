/*
 * Binds GovAffairFragment's views from its inflated layout and later undoes that binding. The
 * constructor looks up three required views, stores them in the target's fields, and puts a click
 * listener on subscriptView that calls target.onClick. unbind clears those fields and the
 * listener, and it may be called only once.
 */
package com.briveria.mobilecockpit.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.renminzhengwu.zwt.R;

public class GovAffairFragment_ViewBinding implements Unbinder {
    private GovAffairFragment target;

    /**
     * The view is kept here as well as in the target field so that unbind can still remove the
     * listener after the target fields have been nulled.
     */
    private View subscriptViewSource;

    @UiThread
    public GovAffairFragment_ViewBinding(final GovAffairFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired methods throw if the id is not in the layout, and the quoted field name
        // goes into that error message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.subscript_view, "field 'subscriptView' and method 'onClick'");
        target.subscriptView = view;
        subscriptViewSource = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a burst of taps calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.pagerView = Utils.findRequiredViewAsType(source, R.id.pager_view, "field 'pagerView'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovAffairFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.subscriptView = null;
        target.pagerView = null;

        subscriptViewSource.setOnClickListener(null);
        subscriptViewSource = null;
    }
}
