/* Stand-in for zxing-lite 1.x (com.king.zxing), which no registry serves: only the members this app calls, written from its callers. A plain stand-in for the camera scanner: there is no camera or decoder here; decoded text is handed in through CaptureHelper.decode(String). */
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws the scan frame: a dimmed screen with a clear centred square and white corner marks.
 */
public class ViewfinderView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int size = Math.min(width, height) * 5 / 8;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        int right = left + size;
        int bottom = top + size;
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, width, bottom, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);
        int corner = size / 8;
        canvas.drawLine(left, top, left + corner, top, cornerPaint);
        canvas.drawLine(left, top, left, top + corner, cornerPaint);
        canvas.drawLine(right, top, right - corner, top, cornerPaint);
        canvas.drawLine(right, top, right, top + corner, cornerPaint);
        canvas.drawLine(left, bottom, left + corner, bottom, cornerPaint);
        canvas.drawLine(left, bottom, left, bottom - corner, cornerPaint);
        canvas.drawLine(right, bottom, right - corner, bottom, cornerPaint);
        canvas.drawLine(right, bottom, right, bottom - corner, cornerPaint);
    }
}
