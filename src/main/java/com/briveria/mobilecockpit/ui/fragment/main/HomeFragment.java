/*
 * Shows the home pager: two fixed tabs, newest and notices, followed by one NewsFragment tab per
 * subscribed channel. initView sets up the fixed tabs, while loadData and the "10002" event both
 * fetch the channels. loadSubscribedChannels rebuilds titles and fragments in place from the basic
 * and extra lists, then rebinds the pager and tries to reselect the tab that was showing. The page
 * listener records that tab's title in currentName, which is how it is found again.
 */
package com.briveria.mobilecockpit.ui.fragment.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.HomePagerAdapter;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.Channel;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.GovaffairPresenter;
import com.briveria.mobilecockpit.presenter.impl.GovaffairPresenterImpl;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment;
import com.briveria.mobilecockpit.ui.fragment.dialogfragment.ChannelDialogFragment;
import com.briveria.mobilecockpit.ui.fragment.home.NewestFragment;
import com.briveria.mobilecockpit.ui.fragment.home.NewsFragment;
import com.briveria.mobilecockpit.ui.fragment.home.NoticesFragment;
import com.briveria.mobilecockpit.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends LoadingBaseFragment<GovaffairPresenterImpl> implements GovaffairPresenter.View {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.subscript_view)
    View subscriptView;

    @BindView(R.id.pager_view)
    ViewPager pagerView;

    /**
     * titles and fragments are the lists given to HomePagerAdapter. They always hold the basic
     * entries first and the channel entries after, paired by index.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> titlesBasic = new ArrayList<>();
    private List<String> titlesExtra = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();
    private List<Fragment> fragmentsBasic = new ArrayList<>();
    private List<Fragment> fragmentsExtra = new ArrayList<>();

    private HomePagerAdapter pagerAdapter;

    /**
     * Title of the last selected page. It stays null until a page change occurs, which makes a
     * rebuild fall back to the first tab.
     */
    private String currentName;

    @Override
    protected void loadData() {
        mPresenter.fetchSubscribedChannels();
    }

    @Override
    protected void initView() {

        //本地加载页面
        NewestFragment newestFragment = new NewestFragment();
        NoticesFragment noticesFragment = new NoticesFragment();


        fragmentsBasic.add(newestFragment);
        fragmentsBasic.add(noticesFragment);

        titlesBasic.add("最新");
        titlesBasic.add("公告");

        fragments.addAll(fragmentsBasic);
        titles.addAll(titlesBasic);

        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments, titles);
        pagerView.setAdapter(pagerAdapter);

        tabLayout.setViewPager(pagerView);

        pagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentName = titles.get(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        registEvent();
    }

    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder().build().injectHomeFragment(this);
    }

    @Override
    public View getReloadContainer() {
        return null;
    }

    @Override
    public void setState(int errorType, String errorMsg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gov_affair;
    }

    /**
     * index counts the fixed tabs first, so 0 and 1 are the basic pages and 2 onward are the
     * channels.
     */
    public void switchTab(int index) {
        tabLayout.setCurrentTab(index);
    }

    @OnClick({R.id.subscript_view})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.subscript_view) {
            // Without a fragment manager the dialog cannot be shown, so the click is ignored.
            if (null == getFragmentManager()) return;
            ChannelDialogFragment dialogFragment = new ChannelDialogFragment();
            dialogFragment.show(getFragmentManager(), "channel");

        }
    }


    /**
     * 页面刷新
     */
    private void registEvent() {
        LiveEventBus.get().with("10002", Boolean.class).observe(this, b -> mPresenter.fetchSubscribedChannels());
    }

    @Override
    public void loadSubscribedChannels(BaseResponse<List<Channel>> response) {
        if (response.getCode() == 0) {
            List<Channel> data = response.getData();
            // The channel lists are rebuilt from scratch, so an empty or null reply leaves only
            // the two basic tabs, while a non-zero code changes nothing.
            fragmentsExtra.clear();
            titlesExtra.clear();
            if (!Utils.isListEmpty(data)) {
                for (Channel channel : data) {
                    // Each channel gets a new NewsFragment set to its id, added at the same index
                    // as its name.
                    NewsFragment channelFragment = new NewsFragment();
                    channelFragment.setChannelId(channel.id);
                    fragmentsExtra.add(channelFragment);
                    titlesExtra.add(channel.name);
                }
            }
            titles.clear();
            titles.addAll(titlesBasic);
            titles.addAll(titlesExtra);


            fragments.clear();
            fragments.addAll(fragmentsBasic);
            fragments.addAll(fragmentsExtra);

            // The previous page is found by its title. With tabs newest, notices, A, B and B
            // showing, removing A puts B at index 2, while removing B gives -1 and falls back to
            // 0.
            int postion = titles.indexOf(currentName);
            if (postion == -1) {
                postion = 0;
            }
            // Setting the adapter again and then relinking the strip makes both read the changed
            // lists before the saved tab is selected.
            pagerView.setAdapter(pagerAdapter);
            tabLayout.setViewPager(pagerView);
            tabLayout.setCurrentTab(postion, true);
            tabLayout.notifyDataSetChanged();
        }

    }
}
