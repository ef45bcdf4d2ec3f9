package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;

/**
 * Previews a document inside the screen with X5's TbsReaderView. It must be inflated with an
 * Activity context, which TbsReaderView requires.
 */
public class FileReaderView extends FrameLayout {

    private TbsReaderView readerView;

    public FileReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The reader's callbacks (toolbar, toasts, plugin state) are not used.
        readerView = new TbsReaderView(context, (actionType, args, result) -> {
        });
        addView(readerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens the local file at path. The type comes from the extension, e.g. "docx" for
     * "/a/b.docx"; nothing is shown when the reader has no plugin for it.
     */
    public void show(String path) {
        String type = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        if (readerView.preOpen(type, false)) {
            Bundle bundle = new Bundle();
            bundle.putString(TbsReaderView.KEY_FILE_PATH, path);
            // The reader keeps its working files in the app's cache folder.
            bundle.putString(TbsReaderView.KEY_TEMP_PATH, getContext().getCacheDir().getPath());
            readerView.openFile(bundle);
        }
    }

    /**
     * Releases the reader; call when the screen is destroyed.
     */
    public void stop() {
        readerView.onStop();
    }
}
