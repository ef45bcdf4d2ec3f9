/*
 * Connects a QRActivity to its layout: the constructor finds each required view by id under a
 * source view and stores it in the activity's matching field. Clicks on the back, login-back,
 * confirm, cancel and retry views all go to the activity's single onClick through debouncing
 * listeners. The five clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears every field it set and works only once.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.zxing.ViewfinderView;
import com.briveria.mobilecockpit.R;

public class QRActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the check at the top of unbind relies on this.
   */
  private QRActivity target;

  /**
   * This field and the next four hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View loginBackViewClickView;

  private View loginConfirmViewClickView;

  private View loginCancelViewClickView;

  private View retryViewClickView;

  private View backViewClickView;

  /**
   * Searches the whole window through the decor view. A missing id throws during construction, so
   * the layout must contain every bound view.
   */
  public QRActivity_ViewBinding(QRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRActivity_ViewBinding(final QRActivity target, View source) {
    this.target = target;

    View view;
    target.scanLayout = Utils.findRequiredViewAsType(source, R.id.scan_layout, "field 'scanLayout'", RelativeLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    // login_back_view is stored as a plain View, so its type is not checked.
    view = Utils.findRequiredView(source, R.id.login_back_view, "field 'loginBackView' and method 'onClick'");
    target.loginBackView = view;
    loginBackViewClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hintMsgView = Utils.findRequiredViewAsType(source, R.id.hint_msg_view, "field 'hintMsgView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_confirm_view, "field 'loginConfirmView' and method 'onClick'");
    // castView checks that the found view is a TextView and throws with the field description if
    // it is not.
    target.loginConfirmView = Utils.castView(view, R.id.login_confirm_view, "field 'loginConfirmView'", TextView.class);
    loginConfirmViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_cancel_view, "field 'loginCancelView' and method 'onClick'");
    target.loginCancelView = Utils.castView(view, R.id.login_cancel_view, "field 'loginCancelView'", TextView.class);
    loginCancelViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginConfirmLayout = Utils.findRequiredViewAsType(source, R.id.login_confirm_layout, "field 'loginConfirmLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retry_view, "field 'retryView' and method 'onClick'");
    target.retryView = Utils.castView(view, R.id.retry_view, "field 'retryView'", TextView.class);
    retryViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.qrFinishLayout = Utils.findRequiredViewAsType(source, R.id.qr_finish_layout, "field 'qrFinishLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", RelativeLayout.class);
    backViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRActivity target = this.target;
    // Throws on a repeat call because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanLayout = null;
    target.surfaceView = null;
    target.viewfinderView = null;
    target.loginBackView = null;
    target.hintMsgView = null;
    target.loginConfirmView = null;
    target.loginCancelView = null;
    target.loginConfirmLayout = null;
    target.retryView = null;
    target.errorLayout = null;
    target.qrFinishLayout = null;
    target.backView = null;

    // The listeners are cleared through the saved views because the activity fields pointing at
    // them were set to null above.
    loginBackViewClickView.setOnClickListener(null);
    loginBackViewClickView = null;
    loginConfirmViewClickView.setOnClickListener(null);
    loginConfirmViewClickView = null;
    loginCancelViewClickView.setOnClickListener(null);
    loginCancelViewClickView = null;
    retryViewClickView.setOnClickListener(null);
    retryViewClickView = null;
    backViewClickView.setOnClickListener(null);
    backViewClickView = null;
  }
}
