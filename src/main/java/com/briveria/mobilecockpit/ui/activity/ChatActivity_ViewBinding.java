/*
 * Binds the chat screen's header, message list, option bar, input board and main layout from the
 * activity's layout into its fields, and sends touches on three of them to the activity's single
 * onTouch method. The constructor must run before the activity reads those fields. unbind undoes
 * both steps once, nulling the fields and detaching the touch listeners; a second call throws.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonTitleView;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind clears it, and a null value here means the
   * bindings were already released.
   */
  private ChatActivity target;

  /**
   * Each of these three fields keeps one view that received a touch listener, so unbind can detach
   * that listener after the activity's own fields are nulled.
   */
  private View view2114;

  private View view43b;

  private View view8bc;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // The window's decor view is the lookup root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // The header both fills headView and forwards its touches; chatView and mainLayout repeat the
    // same pattern, all three feeding the same onTouch method on the activity.
    view = Utils.findRequiredView(source, R.id.head_view, "field 'headView' and method 'onTouch'");
    target.headView = Utils.castView(view, R.id.head_view, "field 'headView'", CommonTitleView.class);
    view2114 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The activity's return value is passed straight back, so returning true there consumes
        // the touch before the view handles it itself.
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_view, "field 'chatView' and method 'onTouch'");
    target.chatView = Utils.castView(view, R.id.chat_view, "field 'chatView'", RecyclerView.class);
    view43b = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // These three views are only stored and get no listener, so unbind only nulls them.
    target.optView = Utils.findRequiredViewAsType(source, R.id.opt_view, "field 'optView'", RelativeLayout.class);
    target.headerRightView = Utils.findRequiredView(source, R.id.header_right_view, "field 'headerRightView'");
    target.emotionView = Utils.findRequiredViewAsType(source, R.id.input_board_view, "field 'emotionView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.main_layout, "field 'mainLayout' and method 'onTouch'");
    target.mainLayout = Utils.castView(view, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    view8bc = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // target is cleared just below, so a repeated unbind finds null here and throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.chatView = null;
    target.optView = null;
    target.headerRightView = null;
    target.emotionView = null;
    target.mainLayout = null;

    view2114.setOnTouchListener(null);
    view2114 = null;
    view43b.setOnTouchListener(null);
    view43b = null;
    view8bc.setOnTouchListener(null);
    view8bc = null;
  }
}
