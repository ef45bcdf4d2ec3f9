/*
 * Connects ShareSelectFragment's recyclerView and headView fields to the views with ids
 * recycler_view and head_view, and nulls them on unbind. A view that is missing or of the wrong
 * type makes the constructor throw, with the field named in the message. unbind may run only once:
 * a second call throws IllegalStateException, because target is already null.
 */
package com.briveria.mobilecockpit.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonConfirmTitleView;

public class ShareSelectFragment_ViewBinding implements Unbinder {
  private ShareSelectFragment target;

  @UiThread
  public ShareSelectFragment_ViewBinding(ShareSelectFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonConfirmTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headView = null;
  }
}
