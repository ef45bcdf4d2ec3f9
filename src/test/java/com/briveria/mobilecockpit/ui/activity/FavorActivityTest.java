/*
 * Each test favours news for the logged-in user straight through the HTTP API, as another device
 * would, then opens FavorActivity from tab 2. It checks the order of the list, that unfavouring
 * from the article removes its row, and the 16-item paging. pull stands in for the pull-to-refresh
 * gesture by setting the spinner and calling onRefresh, then waits until the answer clears the
 * spinner.
 */
package com.briveria.mobilecockpit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.StandInServer;
import com.briveria.mobilecockpit.bean.result.NewsModel;
import com.briveria.mobilecockpit.db.DBManager;

import org.junit.Test;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** J16: the favoured news of the 我的 tab. */
public class FavorActivityTest extends AppTest {

    @Test
    public void unfavouredArticleLeavesList() throws Exception {
        HomeActivity home = login("13800000003");
        // n101 is favoured before n102, and the most recently favoured, n102, is expected in the
        // top row.
        favour("n101");
        favour("n102");
        openTab(home, 2);
        click(home, R.id.favor_view);
        FavorActivity favors = (FavorActivity) Screens.next(home);
        RecyclerView rows = favors.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("全市经济运行调度会召开", title(rows, 0));

        clickText(favors, "全市经济运行调度会召开");
        WebShareActivity article = (WebShareActivity) Screens.next(favors);
        // The WebView is searched for inside the container because it is nested there.
        assertEquals(StandInServer.start() + "/news/n102", shadowOf(webView(article.findViewById(R.id.container_view))).getLastLoadedUrl());
        CheckBox favour = article.findViewById(R.id.favor_check_view);
        // The checkbox turns checked once the article's favour state has loaded.
        Screens.waitFor(favour::isChecked);
        click(article, R.id.favor_view);
        assertToast("已取消收藏");
        click(article, R.id.close_view);
        Screens.close(article);
        // After unfavouring and closing the article, the list has already dropped the row without
        // a refresh.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("市政府召开常务会议部署近期重点工作", title(rows, 0));

        // A refresh from the server confirms that only one favourite remains.
        pull(favors);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void emptyListThenPagesOfSixteen() throws Exception {
        // This user starts with no favourites, so the first pull shows the empty-list text.
        HomeActivity home = login("13800000004");
        openTab(home, 2);
        click(home, R.id.favor_view);
        FavorActivity favors = (FavorActivity) Screens.next(home);
        pull(favors);
        assertTrue(shows(favors, "暂无任何收藏"));

        // Seventeen articles, n101 to n117, are favoured; the first page holds the 16 newest, n117
        // down to n102.
        for (int i = 101; i <= 117; i++) favour("n" + i);
        pull(favors);
        RecyclerView rows = favors.findViewById(R.id.recycler_view);
        List<?> shown = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        assertEquals(16, shown.size());
        // Scrolling to the last position loads the next page, which holds only n101.
        rows.scrollToPosition(16);
        Screens.waitFor(() -> shown.size() == 17);
        assertEquals("n101", ((NewsModel) shown.get(16)).id);
    }

    /** Pull to refresh: the spinner shows until the answer has arrived. */
    private static void pull(FavorActivity favors) throws InterruptedException {
        favors.refreshView.setRefreshing(true);
        favors.onRefresh();
        Screens.waitFor(() -> !favors.refreshView.isRefreshing());
    }

    private static void favour(String newsId) throws Exception {
        // isFavor "1" favours the article.
        post("news/favor/update", "{\"id\":\"" + newsId + "\",\"isFavor\":\"1\"}");
    }

    /** The logged-in user calls api elsewhere (another device) with body. */
    static void post(String api, String body) throws Exception {
        String token = DBManager.getInstance().getUserHandler().getCurrentUser().getToken();
        Request request = new Request.Builder().url(StandInServer.start() + "/pa/app/" + api)
                .header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), body))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The call counts as a success only when the answer contains "code":0.
            assertTrue(response.body().string().contains("\"code\":0"));
        }
    }

    /**
     * Depth-first search that returns the first WebView it finds, or null if there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static String title(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // throws before the row appears.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title_view))
                .getText().toString();
    }
}
