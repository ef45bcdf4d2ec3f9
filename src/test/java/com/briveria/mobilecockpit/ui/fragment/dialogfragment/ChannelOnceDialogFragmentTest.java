package com.briveria.mobilecockpit.ui.fragment.dialogfragment;

import static com.briveria.mobilecockpit.ui.fragment.dialogfragment.ChannelDialogFragmentTest.find;
import static com.briveria.mobilecockpit.ui.fragment.dialogfragment.ChannelDialogFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.fragment.main.HomeFragmentTest;
import com.briveria.mobilecockpit.util.Utils;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * J11: the channel picker of a first login.
 */
public class ChannelOnceDialogFragmentTest extends AppTest {

    @Test
    public void firstLoginPicksChannelsOnce() throws Exception {
        HomeActivity home = login("13800000006"); // nobody else logs in as this user
        ChannelOnceDialogFragment once = find(home, ChannelOnceDialogFragment.class);
        RecyclerView grid = once.getView().findViewById(R.id.recycler_view);
        Screens.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 5);
        assertEquals("要闻,政策法规解读,经济,民生,科技", ChannelDialogFragmentTest.names(once));
        tap(once, "要闻");
        assertToast("对不起，不可取消该类订阅");
        tap(once, "民生");
        TextView picked = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.channel_name_view);
        assertEquals(Utils.getColor(home, R.color.color_EE2D35), picked.getCurrentTextColor());

        once.getView().findViewById(R.id.subscript_view).performClick();
        SlidingTabLayout tabs = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.tab_layout);
        Screens.waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("最新,公告,要闻,政策法规..,民生", HomeFragmentTest.titles(tabs));
        assertNull(find(home, ChannelOnceDialogFragment.class));

        HomeActivity again = Screens.start(HomeActivity.class, null);
        assertNull(find(again, ChannelOnceDialogFragment.class));

        // shown as a first login shows it, and tapped before its channels come: nothing to submit
        TestScheduler io = new TestScheduler(); // holds the channel request
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            new ChannelOnceDialogFragment().show(again.getSupportFragmentManager(), "channel");
            ShadowLooper.idleMainLooper();
            ChannelOnceDialogFragment early = find(again, ChannelOnceDialogFragment.class);
            early.getView().findViewById(R.id.subscript_view).performClick();
            ShadowLooper.idleMainLooper();
            assertSame(early.getDialog(), ShadowDialog.getLatestDialog()); // no loading dialog over it
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
