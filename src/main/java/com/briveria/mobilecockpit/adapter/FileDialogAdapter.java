/*
 * Lists FileDialogBean entries in a single layout and shows only each entry's title; clicks are
 * handled by listeners set on the adapter from outside.
 */
package com.briveria.mobilecockpit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.FileDialogBean;

import java.util.List;

public class FileDialogAdapter extends BaseQuickAdapter<FileDialogBean, BaseViewHolder> {
    public FileDialogAdapter(List<FileDialogBean> data) {
        super(R.layout.item_file_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileDialogBean item) {
        helper.setText(R.id.title_view, item.title);
    }
}
