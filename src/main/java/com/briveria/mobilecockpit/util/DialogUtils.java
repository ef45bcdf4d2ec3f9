package com.briveria.mobilecockpit.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.core.app.NotificationManagerCompat;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.MessageContentBean;
import com.briveria.mobilecockpit.bean.ShareBean;
import com.briveria.mobilecockpit.bean.ShareEntity;
import com.briveria.mobilecockpit.bean.request.ShareRequest;
import com.briveria.mobilecockpit.ui.activity.ShareActivity;
import com.briveria.mobilecockpit.widget.FileBottomPopup;
import com.briveria.mobilecockpit.widget.ShareBottomPopup;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * The app's dialogs: one loading dialog at a time, and the bottom sheets and confirm popups.
 */
public class DialogUtils {

    private static final String KEY_NOTIFICATION_ASKED = "notification_asked";

    private static DialogUtils mInstance;

    private Dialog loadingDialog;

    private DialogUtils() {
    }

    public static synchronized DialogUtils getInstance() {
        if (mInstance == null) {
            mInstance = new DialogUtils();
        }
        return mInstance;
    }

    /**
     * A modal spinner over the screen, replacing any loading dialog still shown. A tap outside
     * doesn't close it, the back key does. context must be an Activity.
     */
    public void showLoading(Context context) {
        dismissDialog();
        loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(new ProgressBar(context));
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Closes the loading dialog; does nothing when none is shown.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * 更换头像: take a photo or pick one from the gallery, cropped square; the result comes back
     * to the activity's onActivityResult with PictureConfig.CHOOSE_REQUEST.
     */
    public void showAvatorDialog(Activity activity) {
        new XPopup.Builder(activity)
                .asBottomList(null, new String[]{"拍照", "从相册选择"}, (position, text) -> {
                    if (position == 0) {
                        PictureSelectorUtils.selectAndCutFromCarema(activity);
                    } else {
                        PictureSelectorUtils.selectAndCutFromGallery(activity);
                    }
                })
                .show();
    }

    /**
     * 文件操作: state is a FileBottomPopup.State value and picks the options offered.
     */
    public void showFileDialog(Activity activity, FileBottomPopup.Listener listener, int state) {
        new XPopup.Builder(activity)
                .asCustom(new FileBottomPopup(activity, listener, state))
                .show();
    }

    /**
     * 分享网页: "发送给朋友" sends it as a link message through ShareActivity, the other entries
     * share it to WeChat or QQ.
     */
    public void showShareDialog(Activity activity, ShareEntity shareEntity) {
        new XPopup.Builder(activity)
                .asCustom(new ShareBottomPopup(activity, shareType -> {
                    switch (shareType) {
                        case ShareBean.SHARE_FRIENDS:
                            shareToFriends(activity, shareEntity);
                            break;
                        case ShareBean.SHARE_WECHAT_SENCE:
                            shareTo(activity, shareEntity, SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case ShareBean.SHARE_WECHAT_LINE:
                            shareTo(activity, shareEntity, SHARE_MEDIA.WEIXIN);
                            break;
                        case ShareBean.SHARE_QQ:
                            shareTo(activity, shareEntity, SHARE_MEDIA.QQ);
                            break;
                        case ShareBean.SHARE_QQZONE:
                            shareTo(activity, shareEntity, SHARE_MEDIA.QZONE);
                            break;
                        default:
                            break;
                    }
                }))
                .show();
    }

    /**
     * The link message's content is the MessageContentBean the chat reads back for a "url"
     * message: id, title, desc, the page url as content and the picture as thumUrl.
     */
    private void shareToFriends(Activity activity, ShareEntity shareEntity) {
        MessageContentBean contentBean = new MessageContentBean();
        contentBean.id = shareEntity.getId();
        contentBean.title = shareEntity.getTitle();
        contentBean.desc = shareEntity.getDesc();
        contentBean.content = shareEntity.getUrl();
        contentBean.thumUrl = shareEntity.getPicUrl();
        ShareRequest request = new ShareRequest();
        request.content = GsonParseUtil.getInstance().toJson(contentBean);
        request.contentType = "url";
        ShareActivity.intoActivity(activity, request);
    }

    private void shareTo(Activity activity, ShareEntity shareEntity, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(shareEntity.getUrl());
        web.setTitle(shareEntity.getTitle());
        web.setDescription(shareEntity.getDesc());
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastFactory.showShortToast(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastFactory.showShortToast(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastFactory.showShortToast(activity, "分享已取消");
                    }
                })
                .share();
    }

    /**
     * When the app's notifications are off, asks once (ever) whether to turn them on; confirming
     * opens the app's notification settings.
     */
    public void showNotificationPermissionDialog(Activity activity) {
        SharePreferenceUtil preferences = SharePreferenceUtil.getInstance(activity);
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()
                || preferences.getBoolean(KEY_NOTIFICATION_ASKED)) {
            return;
        }
        preferences.saveBoolean(KEY_NOTIFICATION_ASKED, true);
        new XPopup.Builder(activity)
                .asConfirm("开启通知", "通知已关闭，开启后才能及时收到消息和公告", "取消", "去开启",
                        () -> activity.startActivity(getNotificationSettingsIntent(activity)), null, false)
                .bindLayout(R.layout.dialog_confirm)
                .show();
    }

    private Intent getNotificationSettingsIntent(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            // before Android 8 the app's details page holds the notification switch
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        return intent;
    }
}
