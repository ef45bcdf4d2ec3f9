/*
 * A row showing a fixed title from the gmivTitle attribute and a content text that callers set and
 * read back through setContent and getContent.
 */
package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briveria.mobilecockpit.R;

public class GroupManageItemView extends LinearLayout {
    private String title;
    TextView titleView;
    TextView contentView;

    public GroupManageItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.GroupManageItemView);
        title = typedArray.getString(R.styleable.GroupManageItemView_gmivTitle);
        typedArray.recycle();
        initViews();
    }

    private void initViews() {
        // The layout is attached to this view, so the title and content views are looked up inside
        // it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_arrow, this);
        titleView = rootView.findViewById(R.id.title_view);
        contentView = rootView.findViewById(R.id.content_view);
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public String getContent() {
        // Returns what is shown now, as a String made from the TextView's text.
        return contentView.getText().toString();
    }
}
