/*
 * Exercises ShareActivity from two entry points: a file preview opened from a received chat file,
 * and an article's share sheet reached through openShare. Other users are played by ChatPeer
 * objects, which send and collect messages and are closed by try-with-resources blocks. Picks are
 * made with WebShareActivityTest.tapRow. After each pick or removal, the selection bar text and
 * the 完成(n) button count are checked. The last test leaves a group on the server before sharing to
 * it. It expects the share to be refused, the screen to stay open and only system messages to be
 * stored for that group.
 */
package com.briveria.mobilecockpit.ui.activity;

import static com.briveria.mobilecockpit.ui.activity.WebShareActivityTest.tapRow;
import static com.briveria.mobilecockpit.ui.fragment.communicate.MessageFragmentTest.conversations;
import static com.briveria.mobilecockpit.ui.fragment.communicate.MessageFragmentTest.firstRowMessage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.ui.fragment.ShareSelectFragment;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * J32: a chat file sent on to colleagues from FilePreviewActivity's 发送给朋友 through ShareActivity
 * (recent chats, search, the selection bar); the bar's list of picks, and a refused share.
 */
public class ShareActivityTest extends AppTest {

    @Test
    public void previewedFileIsSentToARecentChatAndASearchedColleague() throws Exception {
        HomeActivity home = login("13800000002");
        openTab(home, 1);
        RecyclerView list = conversations(home);
        // The file is uploaded with the logged-in user's token and then sent by user 1003 to 1002,
        // so it arrives as a received file message in the first conversation row.
        byte[] data = "budget 2024".getBytes(StandardCharsets.UTF_8);
        String token = DBManager.getInstance().getUserHandler().getCurrentUser().getToken();
        try (ChatPeer wang = new ChatPeer("1003"); ChatPeer liu = new ChatPeer("1004")) {
            wang.sendFile("1002", ChatPeer.upload(token, "budget.txt", data), "budget.txt", data.length);
            Screens.waitFor(() -> "[文件]".equals(firstRowMessage(list)));
            list.getChildAt(0).performClick();
            ChatActivity chat = (ChatActivity) Screens.next(home);
            String mid = chat.messages.get(0).mid;
            // The wait until the local message record has a filePath means the file is downloaded
            // before its preview is opened.
            Screens.waitFor(() -> DBManager.getInstance().getMessageHandler().getMessage(mid, "1002", "1003").filePath != null);
            RecyclerView bubbles = chat.findViewById(R.id.chat_view);
            bubbles.getLayoutManager().findViewByPosition(0).findViewById(R.id.file_layout).performClick();
            FilePreviewActivity preview = (FilePreviewActivity) Screens.next(chat);
            click(preview, R.id.option_view);
            clickText(preview, "发送给朋友");
            ShareActivity share = (ShareActivity) Screens.next(preview);

            // One pick comes from the recent chats and one from search. Search needs the members
            // list cached in preferences first, and confirming the search merges its pick, so the
            // bar then counts two people.
            tapRow(share.recentRecyclerView, "王强");
            assertEquals("已选择：1人", text(share, R.id.select_view));
            click(share, R.id.search_display_layout);
            Screens.waitFor(() -> !SharePreferenceUtil.getInstance(share).getString("members").isEmpty());
            type(share, R.id.search_edit_view, "刘");
            tapRow(share.searchRecyclerView, "刘洋");
            click(share, R.id.search_confirm_view);
            assertEquals("已选择：2人", text(share, R.id.select_view));
            clickText(share, "完成(2)");
            assertToast("分享成功");

            // Each recipient must get exactly one file message. Their content fields are equal,
            // and fetching that content gives back the original bytes, so both got the same
            // uploaded file.
            Screens.waitFor(() -> liu.received("file").size() == 1 && wang.received("file").size() == 1);
            JSONObject file = new JSONObject(liu.received("file").get(0).getString("content"));
            assertEquals("budget.txt|" + data.length, file.getString("name") + "|" + file.getLong("size"));
            assertArrayEquals(data, ChatActivityTest.fetch(file.getString("content")));
            assertEquals(liu.received("file").get(0).getString("content"), wang.received("file").get(0).getString("content"));

            // The sender's chat with 1003 is still open and grows from one message to two, the
            // copy it just sent.
            Screens.waitFor(() -> chat.messages.size() == 2); // the chat with 王强, still open, shows the copy

            Screens.close(share);
            Screens.backTo(home);
            // The recipient's new chat may be the first or the second conversation row, depending
            // on order, so both rows are checked before the matching one is opened.
            Screens.waitFor(() -> "刘洋".equals(name(list, 0)) || "刘洋".equals(name(list, 1)));
            View row = "刘洋".equals(name(list, 0)) ? list.getChildAt(0) : list.getChildAt(1);
            assertEquals("[文件]", ((TextView) row.findViewById(R.id.content_view)).getText().toString());
            row.performClick();
            ChatActivity toLiu = (ChatActivity) Screens.next(home);
            RecyclerView sent = toLiu.findViewById(R.id.chat_view);
            Screens.waitFor(() -> sent.getChildCount() == 1);
            assertEquals("budget.txt", ((TextView) sent.getChildAt(0).findViewById(R.id.file_name_view)).getText().toString());
            // the copy sent is the file already downloaded
            assertEquals(DBManager.getInstance().getMessageHandler().getMessage(mid, "1002", "1003").filePath, toLiu.messages.get(0).filePath);
        }
    }

    @Test
    public void pickedChatsAreListedAndRemovedFromTheBar() throws Exception {
        HomeActivity home = login("13800000002");
        // Creating a group with 1003 and 1004, plus a text from 1003, gives two recent chats to
        // pick from.
        String groupId = WebShareActivityTest.createGroup("1003", "1004");
        try (ChatPeer wang = new ChatPeer("1003")) {
            wang.sendText("1002", "在吗");
            Screens.waitFor(() -> WebShareActivityTest.recentChats().containsAll(Arrays.asList(groupId, "1003")));
        }
        ShareActivity share = openShare(home);
        // The selection bar is hidden until something is picked.
        assertFalse(share.selectLayout.isShown());
        String group = WebShareActivityTest.groupName(groupId);
        tapRow(share.recentRecyclerView, group);
        tapRow(share.recentRecyclerView, "王强");
        // One person and one group make 2 on the done button, while the bar counts people and
        // groups separately.
        assertEquals("已选择：1人  1群组", text(share, R.id.select_view));
        assertTrue(shows(share, "完成(2)"));

        click(share, R.id.select_layout);
        // Tapping the bar opens ShareSelectFragment. Through rowText it lists three rows: the
        // person, a 群组 title row and the group.
        ShareSelectFragment picked = (ShareSelectFragment) share.getSupportFragmentManager().findFragmentByTag("ShareSelectFragment");
        RecyclerView rows = picked.getView().findViewById(R.id.recycler_view);
        Screens.waitFor(() -> rows.getChildCount() == 3);
        assertEquals("王强|群组|" + group, rowText(rows, 0) + "|" + rowText(rows, 1) + "|" + rowText(rows, 2));
        rows.getChildAt(0).findViewById(R.id.del_view).performClick();
        ShadowLooper.idleMainLooper();
        // Removing the person drops the count to 1. The bar keeps its separator spacing even
        // though the person part is now empty.
        assertEquals("已选择：  1群组", text(share, R.id.select_view));
        assertTrue(shows(share, "完成(1)"));
        Screens.waitFor(() -> rows.getChildCount() == 2);
        // After the first removal only the title row and the group are left, so index 1 is the
        // group. Removing it hides the bar, disables the done button and unchecks every recent
        // row.
        rows.getChildAt(1).findViewById(R.id.del_view).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(share.selectLayout.isShown());
        assertFalse(share.headView.findViewById(R.id.right_view).isEnabled());
        for (int i = 0; i < share.recentRecyclerView.getChildCount(); i++) {
            assertFalse(((CheckBox) share.recentRecyclerView.getChildAt(i).findViewById(R.id.checkbox_view)).isChecked());
        }
    }

    @Test
    public void shareToAGroupLeftMeanwhileIsRefused() throws Exception {
        HomeActivity home = login("13800000002");
        String groupId = WebShareActivityTest.createGroup("1003");
        Screens.waitFor(() -> WebShareActivityTest.recentChats().contains(groupId));
        String token = DBManager.getInstance().getUserHandler().getCurrentUser().getToken();
        // The user leaves the group through the server's API, so the app's recent chats still list
        // it as a share target.
        ChatPeer.post(token, "groupchat/member/cancel", new JSONObject().put("groupId", groupId)); // e.g. on the PC
        ShareActivity share = openShare(home);
        tapRow(share.recentRecyclerView, WebShareActivityTest.groupName(groupId));
        clickText(share, "完成(1)");
        assertToast("分享失败，请检查分享对象");
        // A refused share shows the failure toast and leaves ShareActivity open.
        assertFalse(share.isFinishing());
        // The sleep gives the chat server's pushes time to arrive before the main looper is
        // drained. After that, every stored message of the group must be a system message.
        Thread.sleep(300); // what the chat server would send has arrived by now
        ShadowLooper.idleMainLooper();
        for (Message m : DBManager.getInstance().getMessageHandler().getMessageAsPage(groupId, 0)) {
            assertEquals("system", m.type); // the share is not recorded as sent
        }
    }

    /** Opens an article and its 分享 → 发送给朋友. */
    private static ShareActivity openShare(HomeActivity home) throws Exception {
        WebShareActivity article = WebShareActivityTest.openArticle(home);
        click(article, R.id.share_view);
        clickText(article, "发送给朋友");
        return (ShareActivity) Screens.next(article);
    }

    /**
     * Rows without a name view are title rows and are read through their title view instead.
     */
    private static String rowText(RecyclerView rows, int index) {
        View row = rows.getChildAt(index);
        TextView name = row.findViewById(R.id.name_view);
        return (name != null ? name : (TextView) row.findViewById(R.id.title_view)).getText().toString();
    }

    /**
     * getChildAt returns null for an index past the laid-out rows, so this returns null and the
     * caller's wait can keep polling until the list fills.
     */
    private static String name(RecyclerView list, int index) {
        View row = list.getChildAt(index);
        return row == null ? null : ((TextView) row.findViewById(R.id.name_view)).getText().toString();
    }
}
