/*
 * Shows a full-screen dialog listing ShareSelectBean entries: personal entries first, then group
 * entries after a 群组 label entry. The user can remove entries one by one. startFragment ignores an
 * empty list; otherwise setPersonItems reorders the input before show, and onViewCreated builds a
 * ShareDelAdapter from the result. Each removal unchecks the entry, posts it on LiveEventBus
 * channel "10014" and then takes it out of the list and the view. The 确定 button only dismisses the
 * dialog.
 */
package com.briveria.mobilecockpit.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.ShareDelAdapter;
import com.briveria.mobilecockpit.bean.ShareSelectBean;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonConfirmTitleView;

import java.util.ArrayList;
import java.util.List;

public class ShareSelectFragment extends DialogFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.head_view)
    CommonConfirmTitleView headView;
    private ShareDelAdapter selectAdapter;

    private List<ShareSelectBean> personItems = new ArrayList<>();

    public ShareSelectFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_select_person, null);
    }

    /**
     * Splits the input by its group flag and keeps the order within each side. For example, [g1,
     * p1, g2, p2] becomes [p1, p2, label, g1, g2]. With no group entries no label is added; with
     * no personal entries the label comes first.
     */
    private void setPersonItems(List<ShareSelectBean> personItems) {
        List<ShareSelectBean> personalBeans = new ArrayList<>();
        List<ShareSelectBean> groupBeans = new ArrayList<>();
        for (ShareSelectBean shareSelectBean : personItems) {
            if (shareSelectBean.group) {
                groupBeans.add(shareSelectBean);
            } else {
                personalBeans.add(shareSelectBean);
            }
        }
        this.personItems.addAll(personalBeans);
        if (!Utils.isListEmpty(groupBeans)) {
            // The label entry is built from the text 群组 and true. It sits in the same list as the
            // real entries, so it takes up a position of its own.
            this.personItems.add(new ShareSelectBean("群组", true));
            this.personItems.addAll(groupBeans);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.color_F8F8F8)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        ButterKnife.bind(this, view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        headView.setRightEnable(true)
                .setRight("确定")
                .setRightVisibility(View.VISIBLE)
                .setOnRightListener(v -> dismiss());
        // The list is only empty here when the fragment is recreated without startFragment, since
        // startFragment returns early on an empty list; the dialog then closes.
        if (Utils.isListEmpty(personItems)) {
            dismiss();
        } else {
            selectAdapter = new ShareDelAdapter(personItems);
            selectAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                // The entry is unchecked and posted before remove(position), because after the
                // removal that position would return the following entry instead.
                personItems.get(position).checked = false;
                LiveEventBus.get().with("10014").post(personItems.get(position));
                personItems.remove(position);
                selectAdapter.notifyItemRemoved(position);
            });
            recyclerView.setAdapter(selectAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            // Releases the ImmersionBar state for the activity and this dialog, and only while the
            // fragment is still attached.
            ImmersionBar.destroy(getActivity(), getDialog());
        }
    }

    public static void startFragment(FragmentManager fragmentManager, ArrayList<ShareSelectBean> personItems) {
        // No dialog is created or shown when there is nothing to list.
        if (Utils.isListEmpty(personItems)) {
            return;
        }
        ShareSelectFragment selectFragment = new ShareSelectFragment();
        selectFragment.setPersonItems(personItems);
        selectFragment.show(fragmentManager, "ShareSelectFragment");
    }

}
