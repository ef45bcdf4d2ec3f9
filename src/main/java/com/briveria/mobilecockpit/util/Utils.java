package com.briveria.mobilecockpit.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.briveria.mobilecockpit.App;
import com.briveria.mobilecockpit.BuildConfig;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.interfaces.PermissionListener;
import com.luck.picture.lib.permissions.RxPermissions;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {

    /**
     * 中国大陆手机号: 11 digits starting with 13-19.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    private static final String DEFAULT_CHANNEL = "official";

    /**
     * Document types the in-screen reader (FileReaderView) previews.
     */
    private static final String[] ALLOW_TYPES = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt"};

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Brings the activity to the top: an instance already in the task gets the activities above it
     * cleared and is reused, otherwise a new one starts.
     */
    public static void jumpTopActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 消息唯一标识: the lower-case MD5 hex digest (32 characters) of str.
     */
    public static String getMid(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // every Java platform has MD5
            throw new IllegalStateException(e);
        }
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 弹出软键盘 for a view that already has the focus.
     */
    public static void showInputPan(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Asks for the permissions not granted yet; the listener runs once all are granted, a denial
     * only shows a toast. Call on the main thread.
     */
    public static void requestPermissions(Activity activity, PermissionListener listener, String... permissions) {
        new RxPermissions(activity).request(permissions).subscribe(granted -> {
            if (granted) {
                listener.onPermissGain();
            } else {
                ToastFactory.showShortToast(activity, "权限被拒绝，请在设置中开启");
            }
        });
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 文件预览页的类型图标: the same icons as the chat list.
     */
    public static int getPreviewIcon(String path) {
        return getFileIcon(path);
    }

    /**
     * 按后缀名取文件类型图标; a name without a known extension gets the generic icon.
     */
    public static int getFileIcon(String name) {
        switch (getExtension(name)) {
            case "doc":
            case "docx":
                return R.drawable.icon_file_word;
            case "xls":
            case "xlsx":
                return R.drawable.icon_file_excel;
            case "ppt":
            case "pptx":
                return R.drawable.icon_file_ppt;
            case "pdf":
                return R.drawable.icon_file_pdf;
            case "txt":
                return R.drawable.icon_file_txt;
            case "zip":
            case "rar":
            case "7z":
                return R.drawable.icon_file_zip;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return R.drawable.icon_file_image;
            default:
                return R.drawable.icon_file_other;
        }
    }

    /**
     * Whether the file is a document type the in-screen reader previews.
     */
    public static boolean isAllowType(String path) {
        String extension = getExtension(path);
        for (String type : ALLOW_TYPES) {
            if (type.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lower-case extension without the dot; "" when there is none.
     */
    private static String getExtension(String name) {
        if (TextUtils.isEmpty(name) || name.lastIndexOf('.') < 0) {
            return "";
        }
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * 渠道: the application's meta-data Constants.CHANNEL_DATA, "official" when it is not set.
     */
    public static String getChannel() {
        try {
            App app = App.getInstance();
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(Constants.CHANNEL_DATA) != null) {
                return String.valueOf(metaData.get(Constants.CHANNEL_DATA));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
        }
        return DEFAULT_CHANNEL;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static boolean checkPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * Whether the active network is connected.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether str is a JSON object (what MessageContentBean parses); plain text and JSON arrays or
     * values are not.
     */
    public static boolean isJson(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            new JSONObject(str);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
