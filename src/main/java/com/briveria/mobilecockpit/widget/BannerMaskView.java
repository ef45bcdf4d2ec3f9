/*
 * Paints white over the four corners of its box, outside a rounded outline, so content beneath
 * seems to have rounded corners. onSizeChanged stores the size, and each onDraw builds the masks
 * from it in the two reused Path fields.
 */
package com.briveria.mobilecockpit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.briveria.mobilecockpit.util.DensityUtils;

class BannerMaskView extends View {
    Path pathRect;
    Path pathArc;
    Canvas canvas;
    Rect rectFg;
    Rect rectBg;
    Paint paint;
    int width;
    int height;
    int lastHeight;

    public BannerMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        canvas = new Canvas();
        canvas.drawColor(Color.TRANSPARENT);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setColor(Color.WHITE);

        pathArc = new Path();
        pathRect = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // width and height stay 0 until the first layout, and onDraw draws nothing while either is
        // 0.
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (0 == height || 0 == width) {
            return;
        }
        int cornerRadius = DensityUtils.dp2px(getContext(),5);
        pathArc.reset();
        pathRect.reset();
        // A strip as tall as the radius along the bottom, minus a rounded square as wide as the
        // view and flush with the bottom edge, leaves only the wedges outside the two bottom
        // corners. E.g. with width 300 and height 200, the square spans rows -100 to 200, so only
        // its bottom corners touch the strip.
        rectBg = new Rect(0, height - cornerRadius, width, height);
        rectFg = new Rect(0, height - width, width, height);
        pathRect.addRect(new RectF(rectBg), Path.Direction.CW);
        pathArc.addRoundRect(new RectF(rectFg), cornerRadius, cornerRadius, Path.Direction.CW);
        pathRect.op(pathArc, Path.Op.DIFFERENCE);
        canvas.drawPath(pathRect, paint);

        // The paths are reset again so the top pass does not add to the bottom shapes. It mirrors
        // that pass, with the square starting at row 0.
        pathRect.reset();
        pathArc.reset();
        rectBg = new Rect(0, 0, width, cornerRadius);
        rectFg = new Rect(0, 0, width, width);
        pathRect.addRect(new RectF(rectBg), Path.Direction.CW);
        pathArc.addRoundRect(new RectF(rectFg), cornerRadius, cornerRadius, Path.Direction.CW);
        pathRect.op(pathArc, Path.Op.DIFFERENCE);
        canvas.drawPath(pathRect, paint);
    }
}
