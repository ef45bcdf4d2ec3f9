package com.briveria.mobilecockpit.ui.fragment.communicate;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.StandInServer;
import com.briveria.mobilecockpit.ui.activity.ChatPeer;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.fragment.main.CommunicateFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;

/**
 * J18: the conversation list of 沟通 and the unread badge of its tab.
 */
public class MessageFragmentTest extends AppTest {

    @Test
    public void conversationsShowNewestFirstWithUnreadAndCanBeHidden() throws Exception {
        HomeActivity home = login("13800000005");
        TextView badge = badge(home);
        try (ChatPeer self = new ChatPeer("1005"); ChatPeer peer = new ChatPeer("1006")) {
            self.sendText("1005", "note");
            Screens.waitFor(() -> self.delivered.size() == 1);
            peer.sendText("1005", "first");
            peer.sendText("1005", "second");
            Screens.waitFor(() -> "2".equals(badge.getText().toString()) && badge.isShown());

            openTab(home, 1);
            RecyclerView list = conversations(home);
            Screens.waitFor(() -> list.getChildCount() == 2);
            assertEquals("赵磊|second|2", row(list, 0));
            assertEquals("note", text(list.getChildAt(1), R.id.content_view));

            list.getChildAt(0).performLongClick();
            clickText(home, "删除该聊天");
            Screens.waitFor(() -> list.getChildCount() == 1);
            assertEquals(View.GONE, badge.getVisibility());

            peer.sendText("1005", "third");
            Screens.waitFor(() -> list.getChildCount() == 2);
            assertEquals("赵磊|third|1", row(list, 0));
            assertEquals("1", badge.getText().toString());
        }
    }

    @Test
    public void rowTagsPicturesAndFilesAndCountsOver99AsDots() throws Exception {
        HomeActivity home = login("13800000005");
        TextView badge = badge(home);
        openTab(home, 1);
        RecyclerView list = conversations(home);
        String server = StandInServer.start();
        try (ChatPeer peer = new ChatPeer("1006")) {
            peer.sendPicture("1005", server + "/public/red.png");
            Screens.waitFor(() -> list.getChildCount() == 1 && "赵磊|[图片]|1".equals(row(list, 0)));
            peer.sendFile("1005", server + "/files/none/plan.pdf", "plan.pdf", 10);
            Screens.waitFor(() -> "赵磊|[文件]|2".equals(row(list, 0)));
            for (int i = 3; i <= 99; i++) peer.sendText("1005", "m" + i);
            Screens.waitFor(() -> "赵磊|m99|99".equals(row(list, 0)) && "99".equals(badge.getText().toString()));
            peer.sendText("1005", "m100");
            Screens.waitFor(() -> "赵磊|m100|···".equals(row(list, 0)));
            assertEquals("···", badge.getText().toString());
        }
    }

    /** The unread badge on the 沟通 tab. */
    private static TextView badge(HomeActivity home) {
        ViewGroup bar = (ViewGroup) home.findViewById(R.id.fragment_container).getParent();
        return ((CommonTabLayout) bar.getChildAt(bar.getChildCount() - 1)).getMsgView(1);
    }

    public static RecyclerView conversations(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CommunicateFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof MessageFragment) return c.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no MessageFragment");
    }

    /** The last message the first conversation row shows; null while the list shows no row. */
    public static String firstRowMessage(RecyclerView list) {
        View row = list.getChildAt(0);
        TextView content = row == null ? null : row.findViewById(R.id.content_view);
        return content == null ? null : content.getText().toString();
    }

    private static String row(RecyclerView list, int index) {
        View row = list.getChildAt(index);
        if (row == null || row.findViewById(R.id.name_view) == null) return "";
        return text(row, R.id.name_view) + "|" + text(row, R.id.content_view) + "|" + text(row, R.id.count_view);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
