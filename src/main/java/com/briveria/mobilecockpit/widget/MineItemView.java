/*
 * A list row that reads a title and an icon resource id from XML attributes, inflates its row
 * layout into itself and fills both once, then lets callers show or hide a count badge through
 * setCount.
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

public class MineItemView extends LinearLayout {

    String title;
    int iconDrawable;

    TextView titleView; // 标题
    TextView countView; // 消息数
    View iconView; // 图标

    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.MineItemView);
        title = typedArray.getString(R.styleable.MineItemView_mivTitle); // 标题
        // -1 stands for a missing icon attribute, and initViews checks for it before setting a
        // background.
        iconDrawable = typedArray.getResourceId(R.styleable.MineItemView_mivIcon, -1);
        typedArray.recycle(); // 结束
        // The attributes must be read first, because initViews applies title and iconDrawable as
        // soon as the views exist.
        initViews();
    }

    // 初始化View
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_mine_item, this, true);

        titleView = view.findViewById(R.id.title_view);
        countView = view.findViewById(R.id.hint_view);
        iconView = view.findViewById(R.id.icon_view);

        titleView.setText(title);

        if (iconDrawable != -1) {
            iconView.setBackgroundResource(iconDrawable);
        }
    }

    public void setCount(int count) {
        if (count == 0) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.VISIBLE);
            // Counts above 99 show an ellipsis instead of digits, so 150 shows "···" and 7 shows
            // "7".
            countView.setText(count > 99 ? "···" :  count + "");
        }
    }


}
