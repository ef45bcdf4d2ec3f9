/*
 * DialogFragment form of the image viewer. It reads an image URL and a local file path from its
 * arguments, inflates the photo layout, and shows the local file directly or, failing that, loads
 * the URL with Glide. A transparent status bar is applied once the view is created and released in
 * onDestroy, and tapping the image or its background dismisses the dialog.
 */
package com.briveria.mobilecockpit.widget;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.briveria.mobilecockpit.R;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;

public class PhotoShowFragment extends DialogFragment {

    PhotoView photoShow;
    LinearLayout dialogLayout;
    String url;
    String path;
    File file;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.photo_dialog);
        Bundle args = getArguments();
        // Without arguments both url and path stay null, so the viewer opens blank.
        if (args == null) return;
        url = args.getString("img_url");
        path = args.getString("file_path");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_photo_show, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImmersionBar.with(this).transparentStatusBar().init();

        photoShow = view.findViewById(R.id.photo_show);
        dialogLayout = view.findViewById(R.id.dialog_layout);

        RequestOptions options = new RequestOptions();

        // A non-empty path takes precedence over url, and the File is built without checking that
        // it exists.
        if (!TextUtils.isEmpty(path)) {
            file = new File(path);
        }

        if (file != null) {
            // Local files are set directly as a URI instead of going through Glide.
            photoShow.setImageURI(Uri.fromFile(file));
        } else if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).apply(options).into(photoShow);
        }

        photoShow.setOnClickListener(v -> {
            dismiss();
        });

        dialogLayout.setOnClickListener(v -> dismiss());


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.destroy(getActivity(), getDialog());
    }
}
