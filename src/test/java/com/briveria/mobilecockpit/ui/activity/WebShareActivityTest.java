package com.briveria.mobilecockpit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.StandInServer;
import com.briveria.mobilecockpit.adapter.NewsAdapter;

import org.junit.Test;

/**
 * J9: an article, its title and its favourite box.
 */
public class WebShareActivityTest extends AppTest {

    @Test
    public void favouriteBoxTogglesAndFavouritesFollow() throws Exception {
        HomeActivity home = login("13800000002");
        RecyclerView rows = openHomePage(home, 3).getView().findViewById(R.id.recycler_view);
        Screens.waitFor(() -> !((NewsAdapter) rows.getAdapter()).getData().isEmpty() && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebShareActivity article = (WebShareActivity) Screens.next(home);

        WebView web = (WebView) ((ViewGroup) article.containerView.getChildAt(0)).getChildAt(0); // AgentWeb's frame
        assertEquals(StandInServer.start() + "/news/n119", shadowOf(web).getLastLoadedUrl());
        // the page's title, as the WebView reports it once loaded
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "关于进一步优化营商环境的若干措施");
        String bar = ((TextView) article.headView.findViewById(R.id.common_title_view)).getText().toString();
        assertTrue(bar, bar.length() >= 10 && "关于进一步优化营商环境的若干措施".startsWith(bar));

        CheckBox favour = article.favorCheckView;
        assertFalse(favour.isChecked());
        click(article, R.id.favor_view);
        assertToast("收藏成功");
        assertTrue(favour.isChecked());
        click(article, R.id.close_view);
        Screens.close(article);

        openTab(home, 2);
        click(home, R.id.favor_view);
        FavorActivity favors = (FavorActivity) Screens.next(home);
        RecyclerView favoured = favors.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> favoured.getAdapter().getItemCount() == 1);
        assertEquals("关于进一步优化营商环境的若干措施",
                ((TextView) favoured.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_view)).getText().toString());
    }
}
