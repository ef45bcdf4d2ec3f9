package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveria.mobilecockpit.R;

/**
 * Profile row: a title read from the XML attribute of R.styleable.MineInfoItemView, and a content
 * text set from code.
 */
public class MineInfoItemView extends LinearLayout {

    String title;

    TextView titleView; // 标题
    TextView contentView; // 内容

    public MineInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the only attribute of the styleable, the title.
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.MineInfoItemView);
        title = typedArray.getString(0); // 标题
        typedArray.recycle(); // 结束
        initViews();
    }

    // 初始化View
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_mine_info_item, this, true);

        titleView = view.findViewById(R.id.title_view);
        contentView = view.findViewById(R.id.content_view);

        titleView.setText(title);
    }

    /**
     * Replaces only the content text; the title stays as read from XML.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }
}
