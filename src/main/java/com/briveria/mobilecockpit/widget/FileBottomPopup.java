/*
 * A bottom sheet of file actions whose rows depend on the state passed at construction. The
 * constructor fills fileDialogBeans and wraps the list in an adapter, and initPopupContent later
 * attaches that adapter to the sheet's RecyclerView. Tapping a row closes the sheet and reports
 * the row's type to the Listener.
 */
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
    /**
     * Values for the state argument; they decide which rows the sheet lists.
     */
    public static class State {
        public static final int STATE_OK = 1;
        public static final int STATE_DOWNING = 2;
        public static final int STATE_UPDATING = 3;
    }

    FileDialogAdapter fileDialogAdapter;
    /**
     * The adapter is built on this list, so a click position indexes it directly.
     */
    List<FileDialogBean> fileDialogBeans = new ArrayList<>();

    public FileBottomPopup(@NonNull Context context, Listener listener, int state) {
        super(context);
        // STATE_OK offers both options, STATE_DOWNING only "send to a friend", and STATE_UPDATING
        // only "open with another app". Any other value leaves the list empty.
        if (State.STATE_OK == state) {
            fileDialogBeans.add(new FileDialogBean("发送给朋友", FileDialogBean.type_send));
            fileDialogBeans.add(new FileDialogBean("用其他应用打开", FileDialogBean.type_open));
        } else if (State.STATE_DOWNING == state) {
            fileDialogBeans.add(new FileDialogBean("发送给朋友", FileDialogBean.type_send));
        } else if (State.STATE_UPDATING == state) {
            fileDialogBeans.add(new FileDialogBean("用其他应用打开", FileDialogBean.type_open));
        }

        fileDialogAdapter = new FileDialogAdapter(fileDialogBeans);
        // The listener receives the option's type code (type_send or type_open), not the row
        // position, so codes stay stable when rows are omitted.
        fileDialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The sheet is dismissed even when listener is null, so a tap always closes it.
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
        // The cancel view only closes the sheet; the Listener is not called.
        findViewById(R.id.cancel_view).setOnClickListener(v -> {
            dismiss();
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // A 1 dp line in COLOR_D0D0D0 with no side margins separates the rows.
        recyclerView.addItemDecoration(new CommonItemDecoration(1, R.color.COLOR_D0D0D0, 0, 0));
        recyclerView.setAdapter(fileDialogAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_file_bottom;
    }

    /**
     * Called with FileDialogBean.type_send or type_open, right after dismiss is called.
     */
    public interface Listener {
        void option(int type);
    }
}
