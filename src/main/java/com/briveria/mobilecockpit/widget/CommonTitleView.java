/*
 * A title bar with a title and an optional back view, configured by XML attributes. The
 * constructor reads the attributes, then initViews inflates the layout into this view and applies
 * them.
 */
package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briveria.mobilecockpit.R;

public class CommonTitleView extends RelativeLayout {
    String title;
    boolean backVisible;
    int maxLength;
    OnClickListener leftListener;
    TextView titleView;
    View backView;

    public CommonTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.CommonTitleView);
        title = typedArray.getString(R.styleable.CommonTitleView_ctvTitle);
        backVisible = typedArray.getBoolean(R.styleable.CommonTitleView_ctvBackVisible, false);
        // -1 when the attribute is absent, which means the title length is not limited.
        maxLength = typedArray.getInt(R.styleable.CommonTitleView_ctvTitleMaxLength, -1);
        typedArray.recycle();
        initViews();
    }

    public void setOnLeftListener(OnClickListener listener) {
        // A null listener is ignored, so any listener set before stays in place.
        if (null != listener) {
            backView.setOnClickListener(listener);
        }
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_title, this);
        titleView = rootView.findViewById(R.id.common_title_view);
        backView = rootView.findViewById(R.id.back_view);
        if (-1 != maxLength) {
            // The LengthFilter cuts text longer than maxLength characters, both the attribute
            // title and any text later passed to setTitle.
            titleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        titleView.setText(title);
        // The back view is hidden unless the attribute is true.
        backView.setVisibility(backVisible ? VISIBLE : GONE);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }
}
