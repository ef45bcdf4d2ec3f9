/*
 * Binds NotificationDetailActivity's view fields to its layout by id, and clears them again. The
 * one-argument constructor searches the window decor view; the two-argument one searches any root
 * it is given. The notification layout and the feedback layout are both bound, so the layout must
 * contain every id, even though the activity shows only one of the two.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonTitleView;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws with the field
    // named in the message.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonTitleView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    // containerView is cast to ScrollView here, so the view with id container_view must be a
    // ScrollView or a subclass of it.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", ScrollView.class);
    target.notificationDetailLayout = Utils.findRequiredViewAsType(source, R.id.notification_detail_layout, "field 'notificationDetailLayout'", LinearLayout.class);
    target.questionTimeView = Utils.findRequiredViewAsType(source, R.id.question_time_view, "field 'questionTimeView'", TextView.class);
    target.questionContentView = Utils.findRequiredViewAsType(source, R.id.question_content_view, "field 'questionContentView'", TextView.class);
    target.answerTimeView = Utils.findRequiredViewAsType(source, R.id.answer_time_view, "field 'answerTimeView'", TextView.class);
    target.answerContentView = Utils.findRequiredViewAsType(source, R.id.answer_content_view, "field 'answerContentView'", TextView.class);
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'feedbackLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationDetailActivity target = this.target;
    // Clearing twice throws. The target reference is dropped first, so afterwards the binding
    // holds no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, and no others.
    target.headView = null;
    target.titleView = null;
    target.timeView = null;
    target.contentView = null;
    target.containerView = null;
    target.notificationDetailLayout = null;
    target.questionTimeView = null;
    target.questionContentView = null;
    target.answerTimeView = null;
    target.answerContentView = null;
    target.feedbackLayout = null;
  }
}
