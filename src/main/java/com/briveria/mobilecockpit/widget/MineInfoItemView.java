package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Profile row of MineInfoActivity: the same title and content row as PersonInfoItemView.
 */
public class MineInfoItemView extends PersonInfoItemView {

    public MineInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
