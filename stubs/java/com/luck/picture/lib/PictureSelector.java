/* Stand-in for PictureSelector 2.x (com.github.LuckSiege), which no registry serves: only the members this app calls, written from its callers. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the picker (PictureSelectorActivity, which hands over to the system gallery or camera)
 * and reads its result.
 */
public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * Picks from the device's images. mimeType can only be PictureMimeType.ofImage().
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    /**
     * Takes one photo with the camera app. mimeType can only be PictureMimeType.ofImage().
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /**
     * The images of a picker result Intent, empty when it holds none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<>() : result;
    }
}
