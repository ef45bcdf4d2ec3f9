/*
 * Opens the first article of the third home page from its news list and checks the article screen:
 * the WebView's URL, the title bar set from the page title, and the favourite box, whose state
 * then shows in the favourites list. Sharing is checked two ways. One share goes to a searched
 * colleague and a group, read back as url messages by ChatPeer users. The other goes to WeChat and
 * QQ, whose entries appear only once their packages are installed in Robolectric's package
 * manager. The static helpers for tapping share rows, opening the article and creating or naming
 * groups are also used by ShareActivityTest.
 */
package com.briveria.mobilecockpit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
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

import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * J9: an article, its title and its favourite box. J31: sharing it to colleagues and groups
 * (ShareActivity), to WeChat and QQ (unreachable here).
 */
public class WebShareActivityTest extends AppTest {

    @Test
    public void favouriteBoxTogglesAndFavouritesFollow() throws Exception {
        HomeActivity home = login("13800000002");
        RecyclerView rows = openHomePage(home, 3).getView().findViewById(R.id.recycler_view);
        Screens.waitFor(() -> !((NewsAdapter) rows.getAdapter()).getData().isEmpty() && rows.findViewHolderForAdapterPosition(0) != null);
        // The server's count of favourite-state queries is taken before the tap. The wait then
        // knows when the article's own query has been answered, and the sleep and idle let that
        // answer reach the checkbox.
        int stateAnswers = StandInServer.answered("news/favor/query");
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebShareActivity article = (WebShareActivity) Screens.next(home);
        Screens.waitFor(() -> StandInServer.answered("news/favor/query") > stateAnswers);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper(); // the page takes in its favourite state before the tap below

        // The WebView is the first child of the first child of the container view.
        WebView web = (WebView) ((ViewGroup) article.containerView.getChildAt(0)).getChildAt(0); // AgentWeb's frame
        assertEquals(StandInServer.start() + "/news/n119", shadowOf(web).getLastLoadedUrl());
        // the page's title, as the WebView reports it once loaded
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "关于进一步优化营商环境的若干措施");
        // The bar must show at least ten characters that are a prefix of the page title, so a
        // shortened title still passes.
        String bar = ((TextView) article.headView.findViewById(R.id.common_title_view)).getText().toString();
        assertTrue(bar, bar.length() >= 10 && "关于进一步优化营商环境的若干措施".startsWith(bar));

        CheckBox favour = article.favorCheckView;
        // For this user the article starts out not favoured, so one tap must check the box.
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
        // A size of 1 waits for the real list rather than the empty placeholder.
        Screens.waitFor(() -> ((NewsAdapter) favoured.getAdapter()).getData().size() == 1); // not the empty view
        assertEquals("关于进一步优化营商环境的若干措施",
                ((TextView) favoured.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_view)).getText().toString());
    }

    @Test
    public void articleIsSharedToAColleagueAndAGroupAsLinks() throws Exception {
        HomeActivity home = login("13800000002");
        try (ChatPeer wang = new ChatPeer("1003"); ChatPeer liu = new ChatPeer("1004")) {
            // The group is created before the share screen opens, and the wait makes sure it is
            // among the recent chats.
            String groupId = createGroup("1003", "1004");
            Screens.waitFor(() -> recentChats().contains(groupId)); // the server's "created" line
            WebShareActivity article = openArticle(home);
            click(article, R.id.share_view);
            clickText(article, "发送给朋友");
            ShareActivity share = (ShareActivity) Screens.next(article);

            click(share, R.id.search_display_layout);
            Screens.waitFor(() -> !SharePreferenceUtil.getInstance(share).getString("members").isEmpty());
            type(share, R.id.search_edit_view, "王强");
            tapRow(share.searchRecyclerView, "王强");
            click(share, R.id.search_confirm_view);
            tapRow(share.recentRecyclerView, groupName(groupId));
            assertEquals("已选择：1人  1群组", text(share, R.id.select_view));
            clickText(share, "完成(2)");
            assertToast("分享成功");
            assertTrue(share.isFinishing());

            // The 1003 peer gets two url messages, one private and one through the group, while
            // 1004 gets only the group one. The private message is told apart by its p2p type.
            Screens.waitFor(() -> wang.received("url").size() == 2 && liu.received("url").size() == 1);
            JSONObject toGroup = liu.received("url").get(0);
            JSONObject toWang = wang.received("url").get(0).getString("type").equals("p2p") ? wang.received("url").get(0) : wang.received("url").get(1);
            assertEquals("1002|1003", toWang.getString("from") + "|" + toWang.getString("to"));
            assertEquals(groupId + "|group", toGroup.getString("to") + "|" + toGroup.getString("type"));
            // The link content is a JSON object with the article id, its title and its URL, and
            // the same content string goes to both targets.
            JSONObject link = new JSONObject(toGroup.getString("content"));
            assertEquals("n119|关于进一步优化营商环境的若干措施|" + StandInServer.start() + "/news/n119",
                    link.getString("id") + "|" + link.getString("title") + "|" + link.getString("content"));
            assertEquals(toWang.getString("content"), toGroup.getString("content"));
        }
    }

    @Test
    public void weChatAndQqAreOfferedOnlyWhenInstalledAndCannotBeReached() throws Exception {
        WebShareActivity article = openArticle(login("13800000002"));
        click(article, R.id.share_view);
        assertTrue(shows(article, "发送给朋友"));
        // With neither package installed, only the in-app share entry is offered, and 取消 closes
        // the sheet.
        assertFalse(shows(article, "微信好友") || shows(article, "QQ"));
        clickText(article, "取消");
        assertFalse(shows(article, "发送给朋友"));

        // Installing only the WeChat package adds the two WeChat entries but not QQ. Choosing one
        // shows a failure toast and closes the sheet.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(article.getPackageManager()).installPackage(weChat);
        click(article, R.id.share_view);
        assertTrue(shows(article, "朋友圈") && shows(article, "微信好友"));
        assertFalse(shows(article, "QQ"));
        clickText(article, "微信好友");
        assertToast("分享失败");
        assertFalse(shows(article, "朋友圈"));
    }

    /** Taps the row of a share list whose name is name. */
    static void tapRow(RecyclerView list, String name) throws InterruptedException {
        // Waits until a matching row is laid out, taps it and drains the main looper, so the
        // selection bar is updated before the caller checks it.
        Screens.waitFor(() -> row(list, name) != null);
        row(list, name).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, String name) {
        // Only laid-out children are scanned, so rows outside the visible range are not found.
        // Rows without a name view, such as title rows, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.name_view);
            if (view != null && name.equals(view.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** Opens the first article of the third channel page (n119). */
    static WebShareActivity openArticle(HomeActivity home) throws Exception {
        RecyclerView rows = openHomePage(home, 3).getView().findViewById(R.id.recycler_view);
        // Waits for both the data and the first bound holder, because the adapter can hold data
        // before the list has laid it out.
        Screens.waitFor(() -> !((NewsAdapter) rows.getAdapter()).getData().isEmpty() && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        return (WebShareActivity) Screens.next(home);
    }

    /** Creates a group of the logged-in user with these members through the server's API; returns its id. */
    static String createGroup(String... userIds) throws Exception {
        String token = DBManager.getInstance().getUserHandler().getCurrentUser().getToken();
        // The request carries the logged-in user's token, and the new group's id is read from the
        // answer's data object.
        JSONObject answer = ChatPeer.post(token, "groupchat/create", new JSONObject().put("userIds", new JSONArray(userIds)));
        return answer.getJSONObject("data").getString("groupId");
    }

    static String groupName(String groupId) {
        // Looks up the group's display name among the recent chats in the local database. The test
        // fails with AssertionError if the group has not arrived there yet.
        for (Message m : DBManager.getInstance().getMessageHandler().getRecentChatWith()) {
            if (groupId.equals(m.chatWithId)) return m.groupName;
        }
        throw new AssertionError("no chat with " + groupId);
    }

    static List<String> recentChats() {
        // Collects the ids of the recent chats stored locally, so waits can poll for a chat to
        // appear.
        List<String> ids = new ArrayList<>();
        for (Message m : DBManager.getInstance().getMessageHandler().getRecentChatWith()) ids.add(m.chatWithId);
        return ids;
    }
}
