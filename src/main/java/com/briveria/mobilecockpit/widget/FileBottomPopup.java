package com.briveria.mobilecockpit.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.FileDialogAdapter;
import com.briveria.mobilecockpit.bean.FileDialogBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class FileBottomPopup extends BottomPopupView {
    public static class State {
        public static final int STATE_OK = 1;
        public static final int STATE_DOWNING = 2;
        public static final int STATE_UPDATING = 3;
    }

    FileDialogAdapter fileDialogAdapter;
    List<FileDialogBean> fileDialogBeans = new ArrayList<>();

    public FileBottomPopup(@NonNull Context context, Listener listener, int type) {
        super(context);
        // type 1 offers both options, 2 only "send to a friend", and 3 only "open with another
        // app". Any other value leaves the list empty.
        if (1 == type) {
            fileDialogBeans.add(new FileDialogBean("发送给朋友", 1));
            fileDialogBeans.add(new FileDialogBean("用其他应用打开", 2));
        } else if (2 == type) {
            fileDialogBeans.add(new FileDialogBean("发送给朋友", 1));
        } else if (3 == type) {
            fileDialogBeans.add(new FileDialogBean("用其他应用打开", 2));
        }

        fileDialogAdapter = new FileDialogAdapter(fileDialogBeans);
        // The listener receives the option's type code (1 send, 2 open), not the row position, so
        // codes stay stable when rows are omitted.
        fileDialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The popup is dismissed before the callback runs, so the callback may open another
            // dialog.
            dismiss();
            if (null != listener) {
                listener.option(fileDialogBeans.get(position).type);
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
        findViewById(R.id.cancel_view).setOnClickListener(v -> {
            dismiss();
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new CommonItemDecoration(1, R.color.COLOR_D0D0D0, 0, 0));
        recyclerView.setAdapter(fileDialogAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_file_bottom;
    }

    /**
     * Called with 1 for "send to a friend" and 2 for "open with another app".
     */
    public interface Listener {
        void option(int type);
    }
}
