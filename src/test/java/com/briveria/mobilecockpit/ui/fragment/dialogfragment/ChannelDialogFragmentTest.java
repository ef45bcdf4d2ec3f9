package com.briveria.mobilecockpit.ui.fragment.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.fragment.main.HomeFragmentTest;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * J10: the subscription dialog of the 首页 tab.
 */
public class ChannelDialogFragmentTest extends AppTest {

    @Test
    public void subscribeAndUnsubscribeRebuildTabs() throws Exception {
        HomeActivity home = login("13800000001");
        closeFirstLoginDialog(home);
        SlidingTabLayout tabs = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.tab_layout);
        Screens.waitFor(() -> tabs.getTabCount() == 4);

        ChannelDialogFragment dialog = open(home);
        assertEquals("我的订阅,要闻,政策法规解读,推荐订阅,经济,民生,科技", names(dialog));
        tap(dialog, "经济");
        assertEquals("我的订阅,要闻,政策法规解读,经济,推荐订阅,民生,科技", names(dialog));
        dialog.getView().findViewById(R.id.submit_view).performClick();
        Screens.waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("最新,公告,要闻,政策法规..,经济", HomeFragmentTest.titles(tabs));
        assertNull(find(home, ChannelDialogFragment.class));

        openHomePage(home, 4);
        dialog = open(home);
        assertEquals("我的订阅,要闻,政策法规解读,经济,推荐订阅,民生,科技", names(dialog));
        tap(dialog, "经济");
        dialog.getView().findViewById(R.id.submit_view).performClick();
        Screens.waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("最新,公告,要闻,政策法规..", HomeFragmentTest.titles(tabs));
        assertEquals(0, tabs.getCurrentTab()); // the page shown is gone
    }

    @Test
    public void defaultChannelCannotBeRemoved() throws Exception {
        HomeActivity home = login("13800000001");
        closeFirstLoginDialog(home);
        ChannelDialogFragment dialog = open(home);
        tap(dialog, "要闻");
        assertToast("对不起，不可取消该类订阅");
        assertEquals("我的订阅,要闻,政策法规解读,推荐订阅,经济,民生,科技", names(dialog));
        dialog.getView().findViewById(R.id.cancel_view).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(find(home, ChannelDialogFragment.class));
    }

    /** The user's first login since the server started shows the once-only picker: close it. */
    static void closeFirstLoginDialog(HomeActivity home) {
        ChannelOnceDialogFragment once = find(home, ChannelOnceDialogFragment.class);
        if (once != null) {
            once.getView().findViewById(R.id.close_view).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    private static ChannelDialogFragment open(HomeActivity home) throws InterruptedException {
        home.findViewById(R.id.subscript_view).performClick();
        ShadowLooper.idleMainLooper();
        ChannelDialogFragment dialog = find(home, ChannelDialogFragment.class);
        RecyclerView grid = dialog.getView().findViewById(R.id.recyclerView);
        Screens.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount());
        return dialog;
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) return cls.cast(fragment);
        }
        return null;
    }

    /** The grid's cells in order, joined by commas. */
    static String names(Fragment dialog) {
        RecyclerView grid = dialog.getView().findViewById(dialog instanceof ChannelDialogFragment ? R.id.recyclerView : R.id.recycler_view);
        ShadowLooper.idleMainLooper();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            TextView name = cell.findViewById(R.id.channel_name_view);
            text.append(i == 0 ? "" : ",").append((name != null ? name : (TextView) cell).getText());
        }
        return text.toString();
    }

    /** Taps the grid cell that shows name. */
    static void tap(Fragment dialog, String name) {
        RecyclerView grid = dialog.getView().findViewById(dialog instanceof ChannelDialogFragment ? R.id.recyclerView : R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.channel_name_view);
            if (cell != null && name.contentEquals(cell.getText())) {
                (cell.hasOnClickListeners() ? cell : grid.getChildAt(i)).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no cell shows " + name);
    }
}
