/*
 * Draws a filled horizontal divider under the rows of a RecyclerView. The constructors convert the
 * height and side margins from dp with DensityUtils and take the paint colour from a colour
 * resource. getItemOffsets then reserves space of that height under each item, and onDraw paints
 * one rectangle per row before the items are drawn.
 */
package com.briveria.mobilecockpit.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.App;
import com.briveria.mobilecockpit.util.DensityUtils;
import com.briveria.mobilecockpit.util.Utils;

public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 分割线的高度
     */
    private int mDividerHeight;

    /**
     * 画笔，实际上就是分割线的styl
     */
    private Paint mPaint;

    /**
     * Side margins in px after init. They narrow the drawn line, not the reserved space.
     */
    private int leftMargin = 0;

    private int rightMargin = 0;

    /**
     * When false, the first adapter item gets no line, though its space is still reserved.
     */
    private boolean firstVisible = true;

    public CommonItemDecoration(int dividerHeight, int resourceColor, int leftMargin, int rightMargin) {
        init(dividerHeight, resourceColor, leftMargin, rightMargin);
    }

    public CommonItemDecoration(int dividerHeight, int resourceColor, int leftMargin, int rightMargin, boolean firstVisible) {
        this.firstVisible = firstVisible;
        init(dividerHeight, resourceColor, leftMargin, rightMargin);
    }

    private void init(int dividerHeight, int resourceColor, int leftMargin, int rightMargin) {
        this.mDividerHeight = DensityUtils.dp2px(App.getInstance(),dividerHeight);
        this.leftMargin = DensityUtils.dp2px(App.getInstance(),leftMargin);
        this.rightMargin = DensityUtils.dp2px(App.getInstance(),rightMargin);
        // mPaint is set here, so once a constructor has run, the null check in drawHorizontal
        // never skips a line.
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Utils.getColor(App.getInstance(), resourceColor));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last included, gets mDividerHeight px below it and nothing on its other
        // sides.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //绘制水平分割线
        drawHorizontal(c, parent);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        //记得获取子view的数量的时候，一定要考虑加载更多的那个布局
        int childSize = parent.getChildCount();
        // Children are the attached views. With firstVisible false, no line is drawn under the
        // first adapter item, wherever it is; the last attached child never gets one.
        for (int i = 0; i < childSize - 1; i++) {
            final View child = parent.getChildAt(i);
            if (!firstVisible && parent.getChildAdapterPosition(child) == 0) continue;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin. E.g. a child bottom at 120, no
            // margin and a 2 px height draw rows 120 to 122.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (null != mPaint) {
                // Both edges are inset by the parent's padding and the margin on that side.
                c.drawRect(left + leftMargin, top, right - rightMargin, bottom, mPaint);
            }
        }
    }
}
