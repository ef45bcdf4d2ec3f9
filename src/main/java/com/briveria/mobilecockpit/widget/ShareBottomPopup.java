/*
 * Bottom sheet of share targets laid out in a five-column grid. The list is built once in the
 * constructor. The send-to-friends entry is always present, while the two WeChat entries and the
 * two QQ entries appear only when those apps are installed. Tapping an entry closes the sheet and
 * reports its share type to the listener, which may be null.
 */
package com.briveria.mobilecockpit.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.ShareAdapter;
import com.briveria.mobilecockpit.bean.ShareBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ShareBottomPopup extends BottomPopupView {

    /**
     * These package names are passed to AppUtils.isAppInstalled to decide which entries appear.
     */
    public static final String PACKAGE_WECHAT = "com.tencent.mm";
    public static final String PACKAGE_QQ = "com.tencent.mobileqq";
    ShareAdapter shareAdapter;
    List<ShareBean> shareBeans = new ArrayList<>();

    public ShareBottomPopup(Context context, ShareListener listener) {
        super(context);

        // Callers switch on shareType, so keep the SHARE_ values stable.
        shareBeans.add(new ShareBean("发送给朋友", R.drawable.icon_send_friends, ShareBean.SHARE_FRIENDS));
        if (AppUtils.isAppInstalled(PACKAGE_WECHAT)) {
            shareBeans.add(new ShareBean("朋友圈", R.drawable.icon_wechat_sence, ShareBean.SHARE_WECHAT_SENCE));
            shareBeans.add(new ShareBean("微信好友", R.drawable.icon_wechat_line, ShareBean.SHARE_WECHAT_LINE));
        }
        if (AppUtils.isAppInstalled(PACKAGE_QQ)) {
            shareBeans.add(new ShareBean("QQ", R.drawable.icon_share_qq, ShareBean.SHARE_QQ));
            shareBeans.add(new ShareBean("QQ空间", R.drawable.icon_share_qqzone, ShareBean.SHARE_QQZONE));
        }
        shareAdapter = new ShareAdapter(shareBeans);
        // position indexes shareBeans, the same list handed to the adapter, so the reported type
        // matches the tapped tile; with only QQ installed, position 1 is the QQ entry.
        shareAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (listener != null) {
                listener.shareTo(shareBeans.get(position).shareType);
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        this.findViewById(R.id.cancel_view).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // There are at most five entries, so five columns fit them in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(shareAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share;
    }

    public interface ShareListener {
        void shareTo(int shareType);
    }

}
