/*
 * Connects LoginActivity to its layout. The constructor finds the phone, code, obtain and login
 * views under the source view. It routes clicks on the obtain, login, close and two agreement
 * views to LoginActivity.onClick and loads the two bound strings from resources. unbind reverses
 * this by clearing the activity's view fields and every click listener, and it works only once per
 * binding.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These view2131296591-style fields keep each clicked view so unbind can detach its listener.
   * The close and agreement views have no activity field of their own, so these are the only
   * references to them.
   */
  private View view2131296591;

  private View view2131296556;

  private View view2131296391;

  private View view2131296335;

  private View view2131296336;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root that ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here, at bind time.
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    target.verifyView = Utils.findRequiredViewAsType(source, R.id.verify_view, "field 'verifyView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.obtain_view, "field 'obtainView' and method 'onClick'");
    target.obtainView = Utils.castView(view, R.id.obtain_view, "field 'obtainView'", TextView.class);
    view2131296591 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not send two code
    // or login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_view, "field 'loginView' and method 'onClick'");
    target.loginView = Utils.castView(view, R.id.login_view, "field 'loginView'", TextView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_view, "method 'onClick'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_privacy_view, "method 'onClick'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_regist_view, "method 'onClick'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The strings come from the source view's context resources and fill the @BindString fields
    // used for the button label and the phone error toast.
    Resources resources = source.getContext().getResources();
    target.obtain_verify = resources.getString(R.string.obtain_verify);
    target.errorPhone = resources.getString(R.string.error_phone);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneView = null;
    target.verifyView = null;
    target.obtainView = null;
    target.loginView = null;

    // Detaching each listener drops the views' references to the activity through the anonymous
    // click handlers.
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
