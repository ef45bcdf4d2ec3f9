/*
 * A title bar with a title and optional left and right text buttons, built from XML attributes and
 * then adjusted through setters that return the view so calls can be chained. The constructor
 * reads the three texts, then inflates the layout into this view and binds the texts to its
 * TextViews.
 */
package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briveria.mobilecockpit.R;

public class CommonConfirmTitleView extends RelativeLayout {
    private String title;
    private String leftText;
    private String rightText;
    OnClickListener leftListener;
    OnClickListener rightListener;
    TextView titleView;
    TextView leftView;
    TextView rightView;

    public CommonConfirmTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The attributes are copied to fields and the array is recycled before initViews, which
        // reads those fields.
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.CommonConfirmTitleView);
        title = typedArray.getString(R.styleable.CommonConfirmTitleView_cctvTitle);
        leftText = typedArray.getString(R.styleable.CommonConfirmTitleView_cctvLeftText);
        rightText = typedArray.getString(R.styleable.CommonConfirmTitleView_cctvRightText);
        typedArray.recycle();
        initViews();
    }

    private void initViews() {
        // Passing this as the parent attaches the layout to this view, so findViewById searches
        // inside it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_confirm_title, this);
        titleView = rootView.findViewById(R.id.common_title_view);
        leftView = rootView.findViewById(R.id.left_view);
        rightView = rootView.findViewById(R.id.right_view);

        titleView.setText(title);
        // A button is shown with its attribute's text when that is set, and hidden when it is not.
        leftView.setText(leftText);
        rightView.setText(rightText);
        leftView.setVisibility(TextUtils.isEmpty(leftText) ? GONE : VISIBLE);
        rightView.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
    }

    public CommonConfirmTitleView setTitle(String text) {
        titleView.setText(text);
        return this;
    }

    /**
     * A null listener is ignored, so any listener set earlier stays in place; setOnRightListener
     * behaves the same way.
     */
    public CommonConfirmTitleView setOnLeftListener(OnClickListener listener) {
        if (null != listener) {
            leftView.setOnClickListener(listener);
        }
        return this;
    }

    public CommonConfirmTitleView setOnRightListener(OnClickListener listener) {
        if (null != listener) {
            rightView.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Only the text changes. A button hidden in initViews for lack of text stays hidden until
     * setLeftVisibility shows it; setRight works the same way.
     */
    public CommonConfirmTitleView setLeft(String text) {
        leftView.setText(text);
        return this;
    }

    public CommonConfirmTitleView setRight(String text) {
        rightView.setText(text);
        return this;
    }

    /**
     * A disabled right button stays visible; setRightVisibility is what hides or shows it.
     */
    public CommonConfirmTitleView setRightEnable(boolean enable) {
        rightView.setEnabled(enable);
        return this;
    }

    public CommonConfirmTitleView setLeftVisibility(int visibility) {
        leftView.setVisibility(visibility);
        return this;
    }

    public CommonConfirmTitleView setRightVisibility(int visibility) {
        rightView.setVisibility(visibility);
        return this;
    }
}
