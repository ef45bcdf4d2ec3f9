/*
 * Connects each of FilePreviewActivity's twelve bound view fields to the view with the matching id
 * in the given root, checking each view's type. unbind nulls them all again. Every lookup is a
 * required one, so the activity's layout must contain every one of these ids.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.widget.CommonTitleView;
import com.briveria.mobilecockpit.widget.FileReaderView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class FilePreviewActivity_ViewBinding implements Unbinder {
  private FilePreviewActivity target;

  public FilePreviewActivity_ViewBinding(FilePreviewActivity target) {
    // Using the window's decor view as the root means the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FilePreviewActivity_ViewBinding(FilePreviewActivity target, View source) {
    this.target = target;

    target.fileReaderView = Utils.findRequiredViewAsType(source, R.id.document_view, "field 'fileReaderView'", FileReaderView.class);
    target.optionView = Utils.findRequiredViewAsType(source, R.id.option_view, "field 'optionView'", LinearLayout.class);
    target.floatLayout = Utils.findRequiredViewAsType(source, R.id.float_layout, "field 'floatLayout'", LinearLayout.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CommonTitleView.class);
    target.fileImgView = Utils.findRequiredViewAsType(source, R.id.file_img_view, "field 'fileImgView'", ImageView.class);
    target.fileNameView = Utils.findRequiredViewAsType(source, R.id.file_name_view, "field 'fileNameView'", TextView.class);
    target.fileNotExistView = Utils.findRequiredViewAsType(source, R.id.file_not_exist_view, "field 'fileNotExistView'", TextView.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    target.openView = Utils.findRequiredViewAsType(source, R.id.open_view, "field 'openView'", TextView.class);
    // stateView is looked up without a type check because the field is a plain View. The activity
    // only changes its background.
    target.stateView = Utils.findRequiredView(source, R.id.state_view, "field 'stateView'");
    target.progressBt = Utils.findRequiredViewAsType(source, R.id.progress_bt, "field 'progressBt'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RingProgressBar.class);
  }

  @Override
  public void unbind() {
    FilePreviewActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity must not touch these
    // views after unbind.
    target.fileReaderView = null;
    target.optionView = null;
    target.floatLayout = null;
    target.headView = null;
    target.fileImgView = null;
    target.fileNameView = null;
    target.fileNotExistView = null;
    target.bottomContainer = null;
    target.openView = null;
    target.stateView = null;
    target.progressBt = null;
    target.progressBar = null;
  }
}
