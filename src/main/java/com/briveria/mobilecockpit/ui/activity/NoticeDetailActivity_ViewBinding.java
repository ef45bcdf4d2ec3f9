/*
 * Connects NoticeDetailActivity's view fields to the views in its layout, and later releases them.
 * The constructor looks up each required view by id and assigns it, already cast to its type, to
 * the matching field of the activity. unbind() nulls those fields and the stored target, so the
 * binding can be cleared only once.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonTitleView;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // With no root given, the activity's window decor view is searched, so the layout must already
    // be set on the activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // message names the field.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonTitleView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    target.pictureView = Utils.findRequiredViewAsType(source, R.id.picture_view, "field 'pictureView'", ImageView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // A second unbind() fails here instead of doing nothing; the target is dropped before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.titleView = null;
    target.timeView = null;
    target.contentView = null;
    target.pictureView = null;
    target.containerView = null;
  }
}
