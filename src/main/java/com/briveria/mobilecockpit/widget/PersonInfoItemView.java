/*
 * Labelled row for profile details: the title and content text come from XML attributes and are
 * written into the inflated layout at construction, and setContent replaces only the content text
 * afterwards.
 */
package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveria.mobilecockpit.R;

public class PersonInfoItemView extends LinearLayout {

    String title;
    String content;

    TextView titleView; // 标题
    TextView contentView; // 内容

    public PersonInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.PersonInfoItemView);
        title = typedArray.getString(R.styleable.PersonInfoItemView_pivTitle); // 标题
        content = typedArray.getString(R.styleable.PersonInfoItemView_pivContent); // 内容
        typedArray.recycle(); // 结束
        // initViews needs title and content already read, since it sets them on the new TextViews;
        // a missing attribute yields null, which shows as empty text.
        initViews();
    }

    // 初始化View
    private void initViews() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_person_info_item, this, true);

        titleView = view.findViewById(R.id.title_view);
        contentView = view.findViewById(R.id.content_view);

        titleView.setText(title);
        contentView.setText(content);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }


}
