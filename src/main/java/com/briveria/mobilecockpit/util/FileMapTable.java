package com.briveria.mobilecockpit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.briveria.mobilecockpit.widget.OpenBottomPopup;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Opens a file with another app, the MIME type taken from a table of extensions.
 */
public class FileMapTable {

    /**
     * 后缀名 → MIME 类型
     */
    private static final String[][] MIME_MAP_TABLE = {
            {".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".xls", "application/vnd.ms-excel"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".pdf", "application/pdf"},
            {".txt", "text/plain"},
            {".xml", "text/xml"},
            {".htm", "text/html"},
            {".html", "text/html"},
            {".zip", "application/zip"},
            {".rar", "application/x-rar-compressed"},
            {".apk", "application/vnd.android.package-archive"},
            {".jpg", "image/jpeg"},
            {".jpeg", "image/jpeg"},
            {".png", "image/png"},
            {".gif", "image/gif"},
            {".bmp", "image/bmp"},
            {".mp3", "audio/x-mpeg"},
            {".wav", "audio/x-wav"},
            {".mp4", "video/mp4"},
            {".3gp", "video/3gpp"},
            {".avi", "video/x-msvideo"},
    };

    /**
     * Lists the apps that can view the file in a bottom sheet (OpenBottomPopup) and starts the
     * chosen one with read access to the file through this app's FileProvider. Without any such
     * app, a toast. context must be an Activity.
     */
    public static void openFile(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMIMEType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resolves.isEmpty()) {
            ToastFactory.showShortToast(context, "没有可以打开该文件的应用");
            return;
        }
        new XPopup.Builder(context).asCustom(new OpenBottomPopup(context, resolves, intent)).show();
    }

    /**
     * The MIME type for the file's extension; any type for an unknown one.
     */
    private static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "*/*";
        }
        String end = name.substring(dot).toLowerCase(Locale.ROOT);
        for (String[] pair : MIME_MAP_TABLE) {
            if (pair[0].equals(end)) {
                return pair[1];
            }
        }
        return "*/*";
    }
}
