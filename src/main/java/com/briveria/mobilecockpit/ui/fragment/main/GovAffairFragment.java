/*
 * Shows a tabbed page that pairs a SlidingTabLayout with a ViewPager holding three child
 * fragments, plus a view that opens the channel subscription dialog. GovAffairFragment_ViewBinding
 * fills the three view fields and routes clicks on subscriptView to onClick, so initView can only
 * work after that binding has run. selectTab then drives the pager through the tab layout.
 */
package com.briveria.mobilecockpit.ui.fragment.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.briveria.mobilecockpit.adapter.SimplePagerAdapter;
import com.briveria.mobilecockpit.ui.fragment.BaseFragment;
import com.briveria.mobilecockpit.ui.fragment.govAffair.NewestFragment;
import com.briveria.mobilecockpit.ui.fragment.govAffair.NewsFragment;
import com.briveria.mobilecockpit.ui.fragment.govAffair.NoticesFragment;
import com.briveria.mobilecockpit.widget.ChannelDialogFragment;
import com.renminzhengwu.zwt.R;

import java.util.ArrayList;
import java.util.List;

public class GovAffairFragment extends BaseFragment {

    SlidingTabLayout tabLayout;
    View subscriptView;
    ViewPager pagerView;

    NewestFragment newestFragment;
    NoticesFragment noticesFragment;
    NewsFragment newsFragment;

    /**
     * Titles are matched to pages by index, so this order must stay the same as the order in which
     * initView adds the fragments to fragmentList.
     */
    String[] tabTitles = {"最新", "公告", "资讯"};
    List<Fragment> fragmentList = new ArrayList<>();
    SimplePagerAdapter pagerAdapter;

    /**
     * Valid positions are 0 to 2, one per page, and this only works once initView has linked
     * tabLayout to the pager.
     */
    public void selectTab(int position) {
        tabLayout.setCurrentTab(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gov_affair;
    }

    @Override
    protected void initView() {
        newestFragment = new NewestFragment();
        noticesFragment = new NoticesFragment();
        newsFragment = new NewsFragment();
        fragmentList.add(newestFragment);
        fragmentList.add(noticesFragment);
        fragmentList.add(newsFragment);
        // The child fragment manager nests the pages in this fragment's lifecycle instead of the
        // activity's.
        pagerAdapter = new SimplePagerAdapter(getChildFragmentManager(), fragmentList, tabTitles);
        pagerView.setAdapter(pagerAdapter);
        // The tab layout builds its tabs from the pager's adapter, so the adapter has to be set
        // before this call.
        tabLayout.setViewPager(pagerView);
    }

    public void onClick() {
        // getFragmentManager returns null while the fragment is detached, so a click at that time
        // does nothing instead of failing inside show.
        if (getFragmentManager() == null) {
            return;
        }
        ChannelDialogFragment dialog = new ChannelDialogFragment();
        dialog.show(getFragmentManager(), "channel");
    }
}
