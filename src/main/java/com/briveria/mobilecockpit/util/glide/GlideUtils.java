package com.briveria.mobilecockpit.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.MessageContentBean;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.util.GsonParseUtil;
import com.briveria.mobilecockpit.util.Utils;

import java.io.File;

/**
 * The app's image loads. Pictures show a light grey block while loading and when they fail.
 */
public class GlideUtils {

    private static GlideUtils mInstance;

    private GlideUtils() {
    }

    public static synchronized GlideUtils getInstance() {
        if (mInstance == null) {
            mInstance = new GlideUtils();
        }
        return mInstance;
    }

    /**
     * 新闻、横幅和分享链接的缩略图
     */
    public void loadNewsImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .placeholder(R.color.color_F3F3F3)
                .error(R.color.color_F3F3F3)
                .into(imageView);
    }

    /**
     * 公告详情的图片
     */
    public void loadNoticeImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .placeholder(R.color.color_F3F3F3)
                .error(R.color.color_F3F3F3)
                .into(imageView);
    }

    /**
     * 头像, cropped to a circle. No placeholder: the view stays empty until the image arrives, so
     * the name behind it (SingleHeaderView) shows meanwhile and after a failure.
     */
    public void loadHeadImg(Context context, ImageView imageView, String url, RequestListener<Bitmap> listener) {
        Glide.with(context).asBitmap().load(url)
                .circleCrop()
                .listener(listener)
                .into(imageView);
    }

    /**
     * 发送中的动画
     */
    public void loadLoading(Context context, ImageView imageView) {
        Glide.with(context).asGif().load(R.drawable.icon_loading).into(imageView);
    }

    /**
     * 聊天图片: the local file while it exists (pictures sent from this device), otherwise the URL
     * in the content's "content" field, or the content itself when it is not JSON.
     */
    public void loadChatImg(Context context, Message message, ImageView imageView) {
        Object model;
        if (!TextUtils.isEmpty(message.filePath) && new File(message.filePath).exists()) {
            model = new File(message.filePath);
        } else if (Utils.isJson(message.content)) {
            model = GsonParseUtil.getInstance().gson.fromJson(message.content, MessageContentBean.class).content;
        } else {
            model = message.content;
        }
        Glide.with(context).load(model)
                .placeholder(R.color.color_F3F3F3)
                .error(R.color.color_F3F3F3)
                .into(imageView);
    }
}
