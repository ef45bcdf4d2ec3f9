/*
 * Provides an option panel that inflates its layout and shows gallery, camera and file entries in
 * a three-column grid. A tap matches the entry's title: gallery opens the picture selector for up
 * to 9 images, camera asks for 1 capture, and file opens a single-file picker limited to image
 * extensions and started at the file cache path once write-storage permission is granted. When the
 * view's context is not an Activity, a tap does nothing, since each launcher takes an Activity.
 */
package com.briveria.mobilecockpit.widget.keyboard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.OptionPannelAdapter;
import com.briveria.mobilecockpit.bean.OptionKeyboardEntity;
import com.briveria.mobilecockpit.util.CacheManager;
import com.briveria.mobilecockpit.util.PictureSelectorUtils;
import com.briveria.mobilecockpit.util.Utils;
import com.leon.lfilepickerlibrary.LFilePicker;

import java.util.ArrayList;
import java.util.List;

public class OptionKeyboardLayout extends LinearLayout {

    private static final String OPTION_GALLERY = "照片";
    private static final String OPTION_PHOTO = "相机";
    private static final String OPTION_FILE = "文件";
    /**
     * List order sets the grid order and the index i that the click handler looks up, so titles
     * must stay unique and must match the switch cases.
     */
    List<OptionKeyboardEntity> optionKeyboardEntities;

    public OptionKeyboardLayout(Context context) {
        super(context);
        init(context);
    }

    public OptionKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_keyboard, this, true);

        optionKeyboardEntities = new ArrayList<>();
        optionKeyboardEntities.add(new OptionKeyboardEntity(OPTION_GALLERY, R.drawable.icon_gallery));
        optionKeyboardEntities.add(new OptionKeyboardEntity(OPTION_PHOTO, R.drawable.icon_photo));
        optionKeyboardEntities.add(new OptionKeyboardEntity(OPTION_FILE, R.drawable.icon_dir));

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // With a span count of 3 and three entries, all the options fit in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
       
        OptionPannelAdapter adapter = new OptionPannelAdapter(optionKeyboardEntities);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (!(getContext() instanceof Activity))
                return;
            // Matching on the title instead of the position keeps the handler correct if entries
            // are reordered, and a title with no matching case is ignored.
            switch (optionKeyboardEntities.get(i).title) {
                case OPTION_GALLERY:
                    PictureSelectorUtils.selectFromGallery((Activity) getContext(), 9);
                    break;
                case OPTION_PHOTO:
                    PictureSelectorUtils.selectFromCarema((Activity) getContext(), 1);
                    break;

                case OPTION_FILE:
                    // The picker is built only inside the permission callback, so it opens only
                    // after WRITE_EXTERNAL_STORAGE is granted, and its result comes back under
                    // request code 10001.
                    Utils.requestPermissions((Activity) getContext(), ()-> {
                        new LFilePicker()
                                .withActivity((Activity) getContext())
                                .withChooseMode(true)
                                .withTheme(R.style.file_picker)//皮肤
                                .withTitleStyle(R.style.file_picker_title)//标题颜色
                                .withRequestCode(10001)
                                .withMutilyMode(false)
                                .withIconStyle(0)
                                .withStartPath(CacheManager.getFileCachePath())//指定初始显示路径
                                .withNotFoundBooks("至少选择一个文件")
                                .withFileFilter(new String[]{"jpg","jpeg","png","gif","bmp"})
                                .start();
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
