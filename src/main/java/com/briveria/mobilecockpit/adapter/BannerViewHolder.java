/*
 * Builds one banner page per call from a NewsModel: a new ImageView is made, set to crop-fill, and
 * handed to GlideUtils with the item's picture URL.
 */
package com.briveria.mobilecockpit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.briveria.mobilecockpit.bean.result.NewsModel;
import com.briveria.mobilecockpit.util.glide.GlideUtils;

/**
 * One banner page: the news item's picture, cropped to fill the banner.
 */
public class BannerViewHolder implements com.ms.banner.holder.BannerViewHolder<NewsModel> {

    @Override
    public View createView(Context context, int position, NewsModel data) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP keeps the picture's aspect ratio and cuts off whatever overflows, so a
        // picture of any shape fills the banner with no empty bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.getInstance().loadNewsImg(context, imageView, data.pictureUrl);
        return imageView;
    }
}
