package com.briveria.mobilecockpit.ui.fragment.main;

import static org.junit.Assert.assertEquals;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.fragment.home.NewsFragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;

/**
 * J5: the 首页 tab's page tabs.
 */
public class HomeFragmentTest extends AppTest {

    @Test
    public void tabsShowLocalPagesAndSubscribedChannels() throws Exception {
        HomeActivity home = login("13800000002");
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Screens.waitFor(() -> fragment.tabLayout.getTabCount() == 4);
        assertEquals("最新,公告,要闻,政策法规..", titles(fragment.tabLayout));
        assertEquals(0, fragment.tabLayout.getCurrentTab());
        assertEquals(NewsFragment.class, openHomePage(home, 3).getClass());
        assertEquals(3, fragment.pagerView.getCurrentItem());
    }

    /** The tab titles as shown, joined by commas. */
    public static String titles(SlidingTabLayout tabs) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            text.append(i == 0 ? "" : ",").append(tabs.getTitleView(i).getText());
        }
        return text.toString();
    }
}
