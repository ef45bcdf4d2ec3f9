package com.briveria.mobilecockpit.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.StandInServer;
import com.briveria.mobilecockpit.bean.WebEntity;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.activity.NoticeDetailActivity;
import com.briveria.mobilecockpit.ui.activity.WebActivity;
import com.briveria.mobilecockpit.ui.activity.WebShareActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * J6: the 最新 page.
 */
public class NewestFragmentTest extends AppTest {

    @Test
    public void newestShowsBannerNoticesAndNewsWithMoreLinks() throws Exception {
        HomeActivity home = login("13800000002");
        NewestFragment newest = (NewestFragment) openHomePage(home, 0);
        RecyclerView notices = newest.noticeRecyclerView;
        RecyclerView news = newest.newsRecyclerView;
        Screens.waitFor(() -> news.getAdapter() != null);
        assertEquals(1 + 3, notices.getAdapter().getItemCount());
        assertEquals(1 + 6, news.getAdapter().getItemCount());
        assertEquals("最新公告", ((TextView) notices.findViewById(R.id.header_title_view)).getText().toString());
        assertEquals("关于端午节放假安排的通知", text(notices, 1, R.id.title_view));
        assertEquals("最新资讯", ((TextView) news.findViewById(R.id.header_title_view)).getText().toString());
        assertEquals("关于进一步优化营商环境的若干措施", text(news, 1, R.id.title_view));

        ViewPager banner = (ViewPager) newest.bannerView.getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(1, banner.getCurrentItem());
        banner.getChildAt(1).performClick();
        WebShareActivity article = (WebShareActivity) Screens.next(home);
        WebEntity entity = article.getIntent().getParcelableExtra(WebActivity.WEB_ENTITY);
        assertEquals(StandInServer.start() + "/news/n120", entity.getUrl());

        ViewPager pages = home.findViewById(R.id.pager_view);
        notices.findViewById(R.id.header_more_view).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pages.getCurrentItem());
        openHomePage(home, 0);
        news.findViewById(R.id.header_more_view).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pages.getCurrentItem());

        openHomePage(home, 0);
        newest.refreshView.setRefreshing(true); // a pull
        newest.onRefresh();
        Screens.waitFor(() -> !newest.refreshView.isRefreshing());
        assertEquals(1 + 6, news.getAdapter().getItemCount());

        // the reloaded notices: tapping an unread one opens it and shows it read
        int unread = home.getColor(R.color.color_222222);
        assertEquals(unread, titleColor(notices, 1));
        notices.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the next frame lays the list out
        assertEquals(NoticeDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(home.getColor(R.color.color_999999), titleColor(notices, 1));
    }

    private static int titleColor(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title_view)).getCurrentTextColor();
    }

    static String text(RecyclerView rows, int position, int id) {
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
