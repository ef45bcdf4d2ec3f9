/*
 * Avatar view that layers a name label and an image. The name, cut to its last two characters,
 * shows as a placeholder, and the label is hidden only when Glide reports the image ready. Views
 * are bound through ButterKnife right after the layout is inflated into this view, so the setters
 * work after any constructor.
 */
package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.util.glide.GlideUtils;

/**
 * 没有设置头像时显示昵称
 */
public class SingleHeaderView extends RelativeLayout {

    @BindView(R.id.single_head_image_view)
    ImageView headView;
    @BindView(R.id.single_head_name_view)
    TextView nameView;

    private String name = "";
    private String url = "";

    public SingleHeaderView(Context context) {
        super(context);
        initViews();
    }

    public SingleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SingleHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    // 初始化View
    private void initViews() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_single_header, this, true);
        // Binding the inflated view works because inflate with attachToRoot true returns this view
        // itself, the SingleHeaderView target the binding class expects.
        ButterKnife.bind(view);
    }

    /**
     * Loads the url without resetting the name label; on success the label is hidden, and on
     * failure it stays as it was.
     */
    public void setImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.getInstance().loadHeadImg(getContext(), headView, url, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide continue its normal handling, such as showing an
                    // error image.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    nameView.setVisibility(View.GONE);
                    return false;
                }
            });
        }

    }

    public void setImage(String name, String url) {
        // Both the view and the label are made visible first, so that a label hidden by an earlier
        // successful load does not leave a new person without a placeholder.
        this.setVisibility(VISIBLE);
        nameView.setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(name)) {
            String displayName = name;
            // Names longer than two characters keep only the last two, so a four-character name
            // keeps its third and fourth; an empty name leaves the previous text.
            if (displayName.length() > 2) {
                displayName = displayName.substring(displayName.length() - 2);
            }
            nameView.setText(displayName);
        }
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.getInstance().loadHeadImg(getContext(), headView, url, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    nameView.setVisibility(View.GONE);
                    return false;
                }
            });
        }
    }

}
