package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briveria.mobilecockpit.R;

/**
 * A list section inside a scrolling page: a header row with a title and a "更多" link above the
 * items. The outer page scrolls, not this list.
 */
public class HeaderRecyclerView extends RecyclerView {

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call once per adapter. The header is the adapter's header view, so the positions the item
     * listener gets count items only. showDivider draws a line under each item but not under the
     * header.
     */
    public void setData(BaseQuickAdapter adapter, String title, BaseQuickAdapter.OnItemClickListener onItemClickListener,
                        View.OnClickListener onMoreClickListener, boolean showDivider) {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setNestedScrollingEnabled(false);
        if (showDivider) {
            addItemDecoration(new CommonItemDecoration(1, R.color.color_F3F3F3, 14, 14, false));
        }

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_recycler_header, this, false);
        ((TextView) headerView.findViewById(R.id.header_title_view)).setText(title);
        headerView.findViewById(R.id.header_more_view).setOnClickListener(onMoreClickListener);
        adapter.addHeaderView(headerView);

        adapter.setOnItemClickListener(onItemClickListener);
        setAdapter(adapter);
    }
}
