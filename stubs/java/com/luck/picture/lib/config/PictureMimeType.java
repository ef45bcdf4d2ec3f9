/* Stand-in for PictureSelector 2.x (com.github.LuckSiege), which no registry serves: only the members this app calls, written from its callers. */
package com.luck.picture.lib.config;

/**
 * Media types the picker can be opened for.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
