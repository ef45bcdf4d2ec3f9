/*
 * Shows a full-screen dialog listing the GroupPersonItem entries passed to startFragment, and lets
 * the user remove them one at a time. startFragment fills the list before show. onViewCreated then
 * either builds a PersonSelectAdapter from that list or closes the dialog when the list is empty.
 * Each removal unchecks the item, posts it on LiveEventBus channel "10008" and then deletes it
 * from both the list and the view. The header's 确定 button only dismisses, because each removal has
 * already been posted when it happened.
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
import com.briveria.mobilecockpit.adapter.PersonSelectAdapter;
import com.briveria.mobilecockpit.bean.GroupPersonItem;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonConfirmTitleView;

import java.util.ArrayList;
import java.util.List;

public class PersonSelectFragment extends DialogFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.head_view)
    CommonConfirmTitleView headView;
    private PersonSelectAdapter selectAdapter;

    /**
     * Holds the rows on screen. Only setPersonItems fills it, so a dialog the system recreates
     * without startFragment starts empty and closes itself in onViewCreated.
     */
    private List<GroupPersonItem> personItems = new ArrayList<>();

    public PersonSelectFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A normal style with a light, title-less full theme makes the dialog cover the window
        // instead of floating as a small box.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_select_person, null);
    }

    private void setPersonItems(List<GroupPersonItem> personItems) {
        // Appends to the list rather than replacing it, so entries from any earlier call would
        // stay in place.
        this.personItems.addAll(personItems);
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
        // With nothing to remove, the dialog has no purpose and closes at once; no adapter is
        // created in that case.
        if (Utils.isListEmpty(personItems)) {
            dismiss();
        } else {
            selectAdapter = new PersonSelectAdapter(personItems);
            selectAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                // The order matters here. The item is unchecked before posting, so listeners see
                // checked as false. It is also read before remove(position), because after the
                // removal that index points to the next entry.
                personItems.get(position).checked = false;
                LiveEventBus.get().with("10008").post(personItems.get(position));
                personItems.remove(position);
                // Tells the RecyclerView that only this row went away, so it animates the removal
                // and shifts the rows below it up by one.
                selectAdapter.notifyItemRemoved(position);
            });
            recyclerView.setAdapter(selectAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            // Releases the ImmersionBar state tied to the activity and this dialog. The call is
            // skipped once the fragment is no longer attached to an activity.
            ImmersionBar.destroy(getActivity(), getDialog());
        }
    }

    public static void startFragment(FragmentManager fragmentManager, ArrayList<GroupPersonItem> personItems) {
        PersonSelectFragment selectFragment = new PersonSelectFragment();
        selectFragment.setPersonItems(personItems);
        selectFragment.show(fragmentManager, "PersonSelectFragment");
    }

}
