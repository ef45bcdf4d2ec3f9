/* Stand-in for PictureSelector 2.x (com.github.LuckSiege), which no registry serves: written from this app's callers. Instead of the real picker's own gallery grid and crop screen it hands over to the system's gallery (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE) app. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A window-less step between the app and the system gallery / camera: copies the picked images
 * into the save folder, crops and compresses them as asked (on a worker thread), and returns
 * them as PictureConfig.EXTRA_RESULT_SELECTION with RESULT_OK. A cancelled pick or a pick of
 * which no image could be read returns RESULT_CANCELED.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MAX_NUM = "max_select_num";
    static final String EXTRA_SINGLE = "single";
    static final String EXTRA_CROP = "crop";
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_MIN_COMPRESS_KB = "min_compress_kb";
    static final String EXTRA_SAVE_PATH = "save_path";

    private static final String TAG = "PictureSelector";
    private static final String STATE_CAMERA_URI = "camera_uri";
    private static final int REQUEST_PICK = 1;
    /** Longer edge, in pixels, of a re-encoded image. */
    private static final int MAX_EDGE = 1920;

    /** Where the camera app writes the photo (a new MediaStore image). */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            return;
        }
        Intent pick;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum() > 1);
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相册或相机应用", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (cameraUri != null) getContentResolver().delete(cameraUri, null, null);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (cameraUri != null) {
            uris.add(cameraUri);
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            // The system gallery does not enforce maxSelectNum, so items past the limit are
            // dropped here without any notice. The real picker instead stops the user from
            // choosing more in its own grid.
            for (int i = 0; i < clip.getItemCount() && uris.size() < maxSelectNum(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        new Thread(() -> {
            ArrayList<LocalMedia> medias = new ArrayList<>();
            for (int i = 0; i < uris.size(); i++) {
                try {
                    medias.add(process(uris.get(i), i));
                } catch (IOException e) {
                    Log.w(TAG, "can't read " + uris.get(i), e);
                }
            }
            runOnUiThread(() -> {
                if (medias.isEmpty()) {
                    Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, medias));
                }
                finish();
            });
        }, TAG).start();
    }

    private int maxSelectNum() {
        return getIntent().getBooleanExtra(EXTRA_SINGLE, false) ? 1 : getIntent().getIntExtra(EXTRA_MAX_NUM, 9);
    }

    /**
     * Copies one image into the save folder, then crops / compresses the copy when asked.
     */
    private LocalMedia process(Uri uri, int index) throws IOException {
        String savePath = getIntent().getStringExtra(EXTRA_SAVE_PATH);
        File dir = savePath != null ? new File(savePath)
                : new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), PictureFileUtils.CACHE_FOLDER);
        dir.mkdirs();
        String type = getContentResolver().getType(uri);
        boolean gif = "image/gif".equals(type);
        String name = "IMG_" + System.currentTimeMillis() + "_" + index;
        File original = new File(dir, name + (gif ? ".gif" : type != null && type.endsWith("png") ? ".png" : ".jpg"));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(original)) {
            if (in == null) throw new IOException("no stream");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        boolean crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        long minBytes = getIntent().getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L;
        // A GIF would lose its animation, so only a crop re-encodes it.
        if (!crop && (!compress || gif || original.length() <= minBytes)) {
            return new LocalMedia(original.getPath(), compress ? original.getPath() : null);
        }
        File encoded = new File(dir, name + (crop ? "_crop.jpg" : "_compress.jpg"));
        // When compress is on, this quality-80 JPEG re-encode with a power-of-two downscale to
        // MAX_EDGE replaces the Luban compression that the real library uses. The output size and
        // quality therefore differ from the real library's.
        encode(original, encoded, crop, compress ? 80 : 100);
        if (!compress) {
            original.delete();
            return new LocalMedia(encoded.getPath(), null);
        }
        return new LocalMedia(original.getPath(), encoded.getPath());
    }

    /**
     * Writes source as a JPEG no longer than MAX_EDGE, turned upright after its EXIF
     * orientation, and with crop its centre at the asked aspect ratio.
     */
    private void encode(File source, File target, boolean crop, int quality) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longer / options.inSampleSize > MAX_EDGE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) throw new IOException("not an image: " + source);
        Matrix matrix = new Matrix();
        matrix.postRotate(exifRotation(source));
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (crop) {
            int aspectX = getIntent().getIntExtra(EXTRA_ASPECT_X, 1);
            int aspectY = getIntent().getIntExtra(EXTRA_ASPECT_Y, 1);
            int width = bitmap.getWidth();
            int height = width * aspectY / aspectX;
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = height * aspectX / aspectY;
            }
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    private static int exifRotation(File file) {
        try {
            switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
