package com.briveria.mobilecockpit.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.MineItemView;
import com.briveria.mobilecockpit.widget.SingleHeaderView;

/**
 * Butter Knife binding for MineFragment. The constructor throws if any required view is missing or
 * has the wrong type.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * The six clickable views are kept so unbind can detach their listeners.
     */
    private View view7f090181;
    private View view7f09015b;
    private View view7f0900ba;
    private View view7f09014b;
    private View view7f0900bc;
    private View view7f0900f2;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.qr_view, "field 'qrView' and method 'onClick'");
        target.qrView = Utils.castView(view, R.id.qr_view, "field 'qrView'", RelativeLayout.class);
        view7f090181 = view;
        // Butter Knife's debouncing listener drops repeat clicks that arrive before the first is
        // handled. All six clickable views route to MineFragment.onClick, which switches on view
        // ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_view, "field 'personalView' and method 'onClick'");
        target.personalView = Utils.castView(view, R.id.personal_view, "field 'personalView'", MineItemView.class);
        view7f09015b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.favor_view, "field 'favorView' and method 'onClick'");
        target.favorView = Utils.castView(view, R.id.favor_view, "field 'favorView'", MineItemView.class);
        view7f0900ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.notification_view, "field 'notificationView' and method 'onClick'");
        target.notificationView = Utils.castView(view, R.id.notification_view, "field 'notificationView'", MineItemView.class);
        view7f09014b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_view, "field 'feedbackView' and method 'onClick'");
        target.feedbackView = Utils.castView(view, R.id.feedback_view, "field 'feedbackView'", MineItemView.class);
        view7f0900bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are bound by type with no listener, so unbind only nulls their
        // fields.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
        target.idView = Utils.findRequiredViewAsType(source, R.id.id_view, "field 'idView'", TextView.class);
        target.headImgView = Utils.findRequiredViewAsType(source, R.id.head_img_view, "field 'headImgView'", SingleHeaderView.class);
        view = Utils.findRequiredView(source, R.id.img_click_view, "field 'imgClickView' and method 'onClick'");
        target.imgClickView = Utils.castView(view, R.id.img_click_view, "field 'imgClickView'", LinearLayout.class);
        view7f0900f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
        target.logoutView = Utils.findRequiredViewAsType(source, R.id.logout_view, "field 'logoutView'", TextView.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.qrView = null;
        target.personalView = null;
        target.favorView = null;
        target.notificationView = null;
        target.feedbackView = null;
        target.nameView = null;
        target.idView = null;
        target.headImgView = null;
        target.imgClickView = null;
        target.refreshView = null;
        target.logoutView = null;

        // Removing listeners stops the views from keeping the fragment reachable after unbind.
        view7f090181.setOnClickListener(null);
        view7f090181 = null;
        view7f09015b.setOnClickListener(null);
        view7f09015b = null;
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
        view7f09014b.setOnClickListener(null);
        view7f09014b = null;
        view7f0900bc.setOnClickListener(null);
        view7f0900bc = null;
        view7f0900f2.setOnClickListener(null);
        view7f0900f2 = null;
    }
}
