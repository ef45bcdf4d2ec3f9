/*
 * Bottom sheet that lets the user pick which installed activity handles an intent. The caller
 * passes the resolved activities and the intent, and the adapter shows them in a four-column grid.
 * Tapping one closes the sheet, points the intent at that activity's package and class, and starts
 * it.
 */
package com.briveria.mobilecockpit.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.OpenAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class OpenBottomPopup extends BottomPopupView {

    OpenAdapter openAdapter;


    public OpenBottomPopup(Context context, List<ResolveInfo> resolves, Intent openIntent) {
        super(context);

        openAdapter = new OpenAdapter(resolves, context.getPackageManager());
        openAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            // An explicit component makes the system launch the chosen activity instead of
            // offering its own chooser; position indexes the same resolves list the adapter
            // displays.
            openIntent.setComponent(new ComponentName(resolves.get(position).activityInfo.packageName, resolves.get(position).activityInfo.name));
            context.startActivity(openIntent);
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
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(openAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_open;
    }


}
