package com.briveria.mobilecockpit.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

/**
 * Every picker here returns its result through onActivityResult with PictureConfig.CHOOSE_REQUEST,
 * so the request code cannot tell gallery from camera.
 */
public class PictureSelectorUtils {

    /**
     * 最小压缩
     */
    public static final int MINIMUM_SIZE = 300;

    /**
     * 从相册选取图片
     */
    public static void selectFromGallery(Activity activity, int maxCount) {

        // maxCount caps the number of images that can be picked; compressed copies go to the
        // picture cache directory.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxCount)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(MINIMUM_SIZE)// 小于300kb的图片不压缩
                .compressSavePath(CacheManager.getPictureCacheDirPath())
                .hideBottomControls(true)// true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 从照相机获取图片
     */
    public static void selectFromCarema(Activity activity, int maxCount) {
        // 进入相机
        RxPermissions rxPermissions = new RxPermissions(activity);
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())// 全部.ofAll()、图片.ofImage()、视频.ofVideo()
                .maxSelectNum(maxCount)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(MINIMUM_SIZE)// 小于300kb的图片不压缩
                .compressSavePath(CacheManager.getPictureCacheDirPath())
                .hideBottomControls(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Without storage write permission nothing is deleted; both the external and the internal
     * picker caches are cleared.
     */
    public static void deleteCache(Context context) {
        if (Utils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteExternalCacheDirFile(context);
            PictureFileUtils.deleteCacheDirFile(context);
        }
    }

    /***
     * 从相册选择一个图片, 带裁剪功能
     * @param activity
     */
    public static void selectAndCutFromGallery(Activity activity) {

        // Single selection with a square crop whose frame can be dragged. No compress save path is
        // set here, so the library's default location is used.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE)// 单选或多选 PictureConfig.SINGLE PictureConfig.MULTIPLE
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(MINIMUM_SIZE)// 小于300kb的图片不压缩
                .hideBottomControls(true)// true or false
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 从相机获取图片, 带裁剪功能
     * @param activity
     */
    public static void selectAndCutFromCarema(final Activity activity) {
        // 只拍照，带裁剪
        RxPermissions rxPermission = new RxPermissions(activity);
        // The request is asynchronous, so the camera opens inside the subscriber only after the
        // permission dialog is answered. This path compresses from 100 KB, not MINIMUM_SIZE.
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> PictureSelector.create(activity)
                        .openCamera(PictureMimeType.ofImage())
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .hideBottomControls(true)// true or false
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .forResult(PictureConfig.CHOOSE_REQUEST));
    }
}
