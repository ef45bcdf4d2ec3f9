package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.briveria.mobilecockpit.R;

/**
 * Loading page placed in a layout over content that loads without LoadSir; the owner hides it once
 * its data is shown.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true);
    }
}
