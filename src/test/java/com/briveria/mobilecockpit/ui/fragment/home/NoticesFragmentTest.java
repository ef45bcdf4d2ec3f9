package com.briveria.mobilecockpit.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.adapter.NoticeAdapter;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.activity.NoticeDetailActivity;
import com.briveria.mobilecockpit.util.Utils;

import org.junit.Test;

/**
 * J7: the 公告 page and a notice's detail.
 */
public class NoticesFragmentTest extends AppTest {

    @Test
    public void tapMarksNoticeReadAndOpensDetail() throws Exception {
        HomeActivity home = login("13800000002");
        NoticesFragment notices = (NoticesFragment) openHomePage(home, 1);
        RecyclerView rows = notices.recyclerView;
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 16 + 1); // a page and the load-more row
        TextView title = title(rows, 0);
        assertEquals("关于端午节放假安排的通知", title.getText().toString());
        assertEquals(Utils.getColor(home, R.color.color_222222), title.getCurrentTextColor());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        NoticeDetailActivity detail = (NoticeDetailActivity) Screens.next(home);
        TextView detailTitle = detail.findViewById(R.id.title_view);
        Screens.waitFor(() -> detailTitle.length() > 0);
        assertEquals("关于端午节放假安排的通知", detailTitle.getText().toString());
        assertEquals("2024-05-27 09:10", ((TextView) detail.findViewById(R.id.time_view)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.content_view)).getText().toString().startsWith("关于端午节放假安排的通知。"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.picture_view).getVisibility());
        assertEquals(Utils.getColor(home, R.color.color_999999), title(rows, 0).getCurrentTextColor());

        notices.onRefresh();
        Screens.waitFor(() -> !notices.refreshView.isRefreshing());
        assertEquals(Utils.getColor(home, R.color.color_999999), title(rows, 0).getCurrentTextColor());
        assertEquals(Utils.getColor(home, R.color.color_222222), title(rows, 2).getCurrentTextColor());
    }

    @Test
    public void loadMoreAppendsTheLastPage() throws Exception {
        HomeActivity home = login("13800000002");
        NoticesFragment notices = (NoticesFragment) openHomePage(home, 1);
        RecyclerView rows = notices.recyclerView;
        NoticeAdapter adapter = (NoticeAdapter) rows.getAdapter();
        Screens.waitFor(() -> adapter.getData().size() == 16);
        rows.scrollToPosition(16);
        Screens.waitFor(() -> adapter.getData().size() == 17);
        assertEquals(17, adapter.getItemCount());
        rows.scrollToPosition(16);
        Screens.waitFor(() -> rows.findViewHolderForAdapterPosition(16) != null);
        assertEquals("关于开展读书月活动的通知", title(rows, 16).getText().toString());
    }

    @Test
    public void noticeReadFromNewestIsReadInNoticesAndHidesMissingPicture() throws Exception {
        HomeActivity home = login("13800000002");
        NewestFragment newest = (NewestFragment) openHomePage(home, 0);
        RecyclerView latest = newest.noticeRecyclerView;
        Screens.waitFor(() -> latest.getAdapter() != null && latest.findViewHolderForAdapterPosition(2) != null);
        assertEquals("关于开展安全生产大检查的通知", title(latest, 2).getText().toString());
        assertEquals(Utils.getColor(home, R.color.color_222222), title(latest, 2).getCurrentTextColor());
        latest.findViewHolderForAdapterPosition(2).itemView.performClick();
        NoticeDetailActivity detail = (NoticeDetailActivity) Screens.next(home);
        Screens.waitFor(() -> ((TextView) detail.findViewById(R.id.title_view)).length() > 0);
        assertEquals(View.GONE, detail.findViewById(R.id.picture_view).getVisibility());

        NoticesFragment notices = (NoticesFragment) openHomePage(home, 1);
        RecyclerView rows = notices.recyclerView;
        Screens.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("关于开展安全生产大检查的通知", title(rows, 1).getText().toString());
        assertEquals(Utils.getColor(home, R.color.color_999999), title(rows, 1).getCurrentTextColor());
        assertEquals(Utils.getColor(home, R.color.color_999999), title(latest, 2).getCurrentTextColor());
    }

    static TextView title(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title_view);
    }
}
