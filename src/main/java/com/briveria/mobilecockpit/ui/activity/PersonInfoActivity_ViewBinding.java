/*
 * Connects a PersonInfoActivity to its layout: the constructor looks up each required view by id
 * under a source view, stores it in the matching activity field, and sends clicks on the back and
 * chat views to the activity's onClick through debouncing listeners. The binder keeps those two
 * clickable views so that unbind can later detach their listeners. unbind works only once: it
 * clears every activity field it set and drops its own references, and a second call throws.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.PersonInfoItemView;
import com.briveria.mobilecockpit.widget.SingleHeaderView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private PersonInfoActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the back view.
   */
  private View backViewClickView;

  private View chatViewClickView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's current window hierarchy.
   */
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, putting this description in the message. The
    // uncast view is also kept because the listener is attached to it.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", RelativeLayout.class);
    backViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.head_img_view, "field 'headImgView'", SingleHeaderView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    // The chat view is stored as a plain View, so no cast or type check happens for it.
    view = Utils.findRequiredView(source, R.id.chat_view, "field 'chatView' and method 'onClick'");
    target.chatView = view;
    chatViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deptView = Utils.findRequiredViewAsType(source, R.id.dept_view, "field 'deptView'", PersonInfoItemView.class);
    target.positionView = Utils.findRequiredViewAsType(source, R.id.position_view, "field 'positionView'", PersonInfoItemView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", PersonInfoItemView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email_view, "field 'emailView'", PersonInfoItemView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is set to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.headImgView = null;
    target.nameView = null;
    target.topLayout = null;
    target.chatView = null;
    target.deptView = null;
    target.positionView = null;
    target.phoneView = null;
    target.emailView = null;
    target.containerView = null;

    // The listeners are cleared through the saved views because the activity fields holding them
    // have already been set to null above.
    backViewClickView.setOnClickListener(null);
    backViewClickView = null;
    chatViewClickView.setOnClickListener(null);
    chatViewClickView = null;
  }
}
