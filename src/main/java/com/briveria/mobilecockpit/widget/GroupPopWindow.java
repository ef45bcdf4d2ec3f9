/*
 * A popup window holding a single clickable text view. The constructor inflates and installs the
 * content, and setContent and setClickListener then change that view's text and tap handler.
 */
package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briveria.mobilecockpit.R;

public class GroupPopWindow extends PopupWindow {
    private TextView createView;

    public GroupPopWindow(Context context) {
        super(context);
        initView(context);
    }

    public void setContent(String content) {
        createView.setText(content);
    }

    private void initView(Context context) {
        // Inflated without a parent because the PopupWindow, not a view tree, hosts the content.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_create_group, null);
        createView = rootView.findViewById(R.id.create_view);
        setContentView(rootView);
        setOutsideTouchable(true);// 设置外部可点击
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置成透明后，当点了非选择区域PopupWindow就会dismiss
        setFocusable(true);// 获取焦点
    }

    /**
     * The listener goes on the inner view only; the popup does not dismiss itself on that tap.
     */
    public void setClickListener(View.OnClickListener listener) {
        createView.setOnClickListener(listener);
    }

}
