/*
 * Lists resolved activities (ResolveInfo) in item_share rows, each showing the activity's icon and
 * label as loaded through the given PackageManager.
 */
package com.briveria.mobilecockpit.adapter;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveria.mobilecockpit.R;

import java.util.List;

public class OpenAdapter extends BaseQuickAdapter<ResolveInfo, BaseViewHolder> {
    /**
     * Supplied by the caller and needed on every bind to load icon and label.
     */
    PackageManager packageManager;

    public OpenAdapter(List<ResolveInfo> list, PackageManager packageManager) {
        super(R.layout.item_share, list);
        this.packageManager = packageManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResolveInfo item) {
        // Icon and label are loaded anew on each bind; the label is converted to a String for the
        // title.
        helper.setImageDrawable(R.id.icon_share_view, item.activityInfo.loadIcon(packageManager))
                .setText(R.id.title_view, item.activityInfo.loadLabel(packageManager).toString());
    }
}
