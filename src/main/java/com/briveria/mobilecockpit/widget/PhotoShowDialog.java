/*
 * Full-screen image viewer dialog that shows either a local file or a remote URL through Glide,
 * and prefers the file when both are given. Tapping the image or the layout around it, touching
 * outside or pressing back closes it.
 */
package com.briveria.mobilecockpit.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briveria.mobilecockpit.R;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;

public class PhotoShowDialog extends Dialog {


    PhotoView photoShow;
    LinearLayout dialogLayout;
    String url;
    File file;
    private Context mContext;

    public PhotoShowDialog(Context context, String url, File file) {
        super(context, R.style.photo_dialog);
        this.mContext = context;
        this.url = url;
        this.file = file;
        init();
    }


    private void init() {
        // Inflated with no parent because the dialog's own window hosts it through setContentView
        // below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_photo_show, null);
        photoShow = view.findViewById(R.id.photo_show);
        dialogLayout = view.findViewById(R.id.dialog_layout);

        RequestOptions options = new RequestOptions();

        // The file wins over the url; with neither, the PhotoView stays empty but the dialog still
        // opens.
        if (file != null) {
            Glide.with(mContext).load(file).apply(options).into(photoShow);
        } else if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).apply(options).into(photoShow);
        }

        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        photoShow.setOnClickListener(v -> {
            dismiss();
        });

        dialogLayout.setOnClickListener(v -> dismiss());
    }

}
