package com.briveria.mobilecockpit.ui.fragment.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.StandInServer;
import com.briveria.mobilecockpit.bean.WebEntity;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.activity.WebActivity;
import com.briveria.mobilecockpit.ui.activity.WebShareActivity;

import org.junit.Test;

/**
 * J8: a channel's page.
 */
public class NewsFragmentTest extends AppTest {

    @Test
    public void channelListsNewsAndOpensArticle() throws Exception {
        HomeActivity home = login("13800000002");
        NewsFragment channel = (NewsFragment) openHomePage(home, 2);
        RecyclerView rows = channel.recyclerView;
        Screens.waitFor(() -> rows.getAdapter().getItemCount() >= 16);
        assertEquals("市政府召开常务会议部署近期重点工作", NewestFragmentTest.text(rows, 0, R.id.title_view));
        assertEquals("2024-05-28 09:07 | 要闻", NewestFragmentTest.text(rows, 0, R.id.time_type_view));
        assertEquals(View.GONE, picture(rows, 0));
        assertEquals(View.VISIBLE, picture(rows, 1));

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        WebShareActivity article = (WebShareActivity) Screens.next(home);
        WebEntity entity = article.getIntent().getParcelableExtra(WebActivity.WEB_ENTITY);
        assertEquals(StandInServer.start() + "/news/n102", entity.getUrl());
    }

    @Test
    public void loadMoreAppendsTheLastPage() throws Exception {
        HomeActivity home = login("13800000002");
        NewsFragment channel = (NewsFragment) openHomePage(home, 2);
        RecyclerView rows = channel.recyclerView;
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 16 + 1);
        rows.scrollToPosition(16);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 18);
        rows.scrollToPosition(17);
        Screens.waitFor(() -> rows.findViewHolderForAdapterPosition(17) != null);
        assertEquals("全市政务服务“一网通办”再提速", NewestFragmentTest.text(rows, 17, R.id.title_view));
    }

    static int picture(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_view).getVisibility();
    }
}
