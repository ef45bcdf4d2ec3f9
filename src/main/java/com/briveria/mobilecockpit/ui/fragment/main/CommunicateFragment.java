/*
 * Shows two pages, messages and contacts, in a ViewPager driven by a sliding tab strip, and offers
 * a popup from optView whose action starts group creation. initView fills the fragment and title
 * lists in the same order because the adapter pairs them by index. It then links the tab strip to
 * the pager.
 */
package com.briveria.mobilecockpit.ui.fragment.main;

import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.briveria.mobilecockpit.App;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.SimplePagerAdapter;
import com.briveria.mobilecockpit.bean.GroupOptEntity;
import com.briveria.mobilecockpit.ui.activity.GroupOptActivity;
import com.briveria.mobilecockpit.ui.fragment.BaseFragment;
import com.briveria.mobilecockpit.ui.fragment.communicate.ContactsFragment;
import com.briveria.mobilecockpit.ui.fragment.communicate.MessageFragment;
import com.briveria.mobilecockpit.util.DensityUtils;
import com.briveria.mobilecockpit.widget.GroupPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息与通讯录
 */
public class CommunicateFragment extends BaseFragment {


    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.pager_view)
    ViewPager pagerView;

    @BindView(R.id.opt_view)
    RelativeLayout optView;

    private List<String> titles;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {

        MessageFragment messageFragment = new MessageFragment();
        ContactsFragment contactsFragment = new ContactsFragment();

        fragments.add(messageFragment);
        fragments.add(contactsFragment);
        titles = new ArrayList<String>() {
            {
                add("消息");
                add("通讯录");
            }
        };
        SimplePagerAdapter simplePagerAdapter = new SimplePagerAdapter(getChildFragmentManager(), fragments, titles);
        pagerView.setAdapter(simplePagerAdapter);

        // Must follow setAdapter, because the strip reads its tab titles from the pager's adapter.
        tabLayout.setViewPager(pagerView);

        optView.setOnClickListener(view -> {
            // A new popup is built on each click. Its action dismisses the popup before starting
            // GroupOptActivity with type "group_create".
            GroupPopWindow groupPopWindow = new GroupPopWindow(getContext());
            groupPopWindow.setClickListener(view1 -> {
                groupPopWindow.dismiss();
                GroupOptActivity.startActivity(getActivity(), new GroupOptEntity.Builder().type("group_create").build());
            });

            // Anchored below optView and aligned to its end edge, then raised by 5 dp converted to
            // pixels through the negative y offset.
            PopupWindowCompat.showAsDropDown(groupPopWindow, optView, 0, -DensityUtils.dp2px(App.getInstance(), 5.0F), Gravity.END);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_communicate;
    }

}
