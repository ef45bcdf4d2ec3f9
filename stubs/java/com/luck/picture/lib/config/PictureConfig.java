/* Stand-in for PictureSelector 2.x (com.github.LuckSiege), which no registry serves: only the members this app calls, written from its callers. */
package com.luck.picture.lib.config;

/**
 * Request codes, modes and the result key of the picker.
 */
public final class PictureConfig {

    /** Request code the app uses for every pick. */
    public static final int CHOOSE_REQUEST = 188;

    /** selectionMode: one image at most. */
    public static final int SINGLE = 1;

    /** The only media type this picker knows: images. */
    public static final int TYPE_IMAGE = 1;

    /** Result Intent key of the picked images, an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
