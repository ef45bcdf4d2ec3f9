package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briveria.mobilecockpit.bean.HeaderInfo;

import java.util.List;

/**
 * Group avatar built from up to four members: one fills the view, two split it left and right,
 * three put one on the left and two stacked on the right, four make a 2x2 grid. A member shows
 * its avatar once loaded, and until then (or without a url) the end of its name on the background
 * colour.
 */
public class HeaderImageView extends View {

    private List<HeaderInfo> list;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float textSizeBig;
    private float textSizeSmall;
    /**
     * White line between the cells.
     */
    private final float gap;

    public HeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textSizeBig = sp2px(14);
        textSizeSmall = sp2px(10);
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    /**
     * colorRes is a color resource id, drawn behind members without a loaded avatar.
     */
    public HeaderImageView setBgColr(int colorRes) {
        bgPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /**
     * Name size in sp when a single member fills the view.
     */
    public HeaderImageView setTextSizeBig(int sp) {
        textSizeBig = sp2px(sp);
        return this;
    }

    /**
     * Name size in sp in the cells of two or more members.
     */
    public HeaderImageView setTextSizeSmall(int sp) {
        textSizeSmall = sp2px(sp);
        return this;
    }

    /**
     * Draws the first four entries. Each url is loaded into its HeaderInfo's bitmap, and the view
     * redraws when one arrives.
     */
    public void setList(List<HeaderInfo> list) {
        this.list = list;
        // Avatars are decoded at about 60dp, enough for the whole view.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        for (HeaderInfo info : list) {
            if (TextUtils.isEmpty(info.url)) continue;
            Glide.with(this).asBitmap().load(info.url).into(new CustomTarget<Bitmap>(size, size) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    info.bitmap = resource;
                    invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Glide may reuse the bitmap once cleared, so it must not be drawn any more.
                    info.bitmap = null;
                    invalidate();
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (list == null || list.isEmpty()) return;
        int count = Math.min(list.size(), 4);
        RectF[] cells = cells(count, getWidth(), getHeight());
        textPaint.setTextSize(count == 1 ? textSizeBig : textSizeSmall);
        for (int i = 0; i < count; i++) {
            HeaderInfo info = list.get(i);
            RectF cell = cells[i];
            if (info.bitmap != null) {
                canvas.drawBitmap(info.bitmap, centerCrop(info.bitmap, cell), cell, bitmapPaint);
            } else {
                canvas.drawRect(cell, bgPaint);
                drawName(canvas, info.presentName, count == 1 ? 2 : 1, cell);
            }
        }
    }

    private RectF[] cells(int count, float width, float height) {
        float halfWidth = (width - gap) / 2;
        float halfHeight = (height - gap) / 2;
        RectF left = new RectF(0, 0, halfWidth, height);
        switch (count) {
            case 1:
                return new RectF[]{new RectF(0, 0, width, height)};
            case 2:
                return new RectF[]{left, new RectF(halfWidth + gap, 0, width, height)};
            case 3:
                return new RectF[]{left,
                        new RectF(halfWidth + gap, 0, width, halfHeight),
                        new RectF(halfWidth + gap, halfHeight + gap, width, height)};
            default:
                return new RectF[]{new RectF(0, 0, halfWidth, halfHeight),
                        new RectF(halfWidth + gap, 0, width, halfHeight),
                        new RectF(0, halfHeight + gap, halfWidth, height),
                        new RectF(halfWidth + gap, halfHeight + gap, width, height)};
        }
    }

    /**
     * The centred part of the bitmap with the cell's aspect ratio.
     */
    private Rect centerCrop(Bitmap bitmap, RectF cell) {
        float scale = Math.max(cell.width() / bitmap.getWidth(), cell.height() / bitmap.getHeight());
        int srcWidth = (int) (cell.width() / scale);
        int srcHeight = (int) (cell.height() / scale);
        int left = (bitmap.getWidth() - srcWidth) / 2;
        int top = (bitmap.getHeight() - srcHeight) / 2;
        return new Rect(left, top, left + srcWidth, top + srcHeight);
    }

    /**
     * Draws the last chars characters of name centred in the cell, so "张三丰" with 2 reads "三丰".
     */
    private void drawName(Canvas canvas, String name, int chars, RectF cell) {
        if (TextUtils.isEmpty(name)) return;
        String text = name.length() > chars ? name.substring(name.length() - chars) : name;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = cell.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, cell.centerX(), baseline, textPaint);
    }

    private float sp2px(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
