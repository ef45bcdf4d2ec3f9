/* Stand-in for PictureSelector's bundled PhotoView, which no registry serves: only the members this app calls, written from its callers. The app only shows an image in it and listens for taps, so it is a plain ImageView without zoom. */
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the whole image, centred (ImageView's FIT_CENTER).
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
