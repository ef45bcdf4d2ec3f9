/*
 * Tests the group management screen reached from a group chat's menu. Each test logs in the same
 * user, creates a three-person group through GroupOptActivityTest.createGroup, keeps its
 * ChatActivity in the chat field and opens GroupInfoActivity. From there the grid's + and − tiles,
 * the members entry and the transfer entry open GroupOptActivity in different modes. Helpers read
 * GroupManageItemView contents, wait for grid tiles to be laid out and find rows in the pick list
 * by name.
 */
package com.briveria.mobilecockpit.ui.activity;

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
import com.briveria.mobilecockpit.bean.ChatBean;
import com.briveria.mobilecockpit.bean.GroupPersonItem;
import com.briveria.mobilecockpit.db.DBManager;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * J26, J27, J29, J30: a group's 群管理 screen, its members, adding and removing them, passing the
 * owner on, and leaving.
 */
public class GroupInfoActivityTest extends AppTest {

    /**
     * Set by openGroupInfo, so the leaving test can read the group id and check that the chat
     * closes too.
     */
    private ChatActivity chat;

    @Test
    public void showsNameCountGridAndMembersWithOwner() throws Exception {
        GroupInfoActivity info = openGroupInfo("李娜", "王强");
        // The group's name lists its members, the owner first.
        assertEquals("孙丽、李娜、王强", content(info, R.id.group_name_view));
        assertEquals("3人", content(info, R.id.group_members_view));
        // The transfer entry shows because the logged-in user made the group and owns it.
        assertTrue(info.findViewById(R.id.group_transfer_view).isShown());
        assertEquals(5, grid(info).getAdapter().getItemCount()); // 3 members, + and −

        info.findViewById(R.id.group_members_view).performClick();
        GroupOptActivity members = (GroupOptActivity) Screens.next(info);
        Screens.waitFor(() -> shows(members, "王强"));
        assertEquals("群成员", text(members, R.id.common_title_view));
        assertFalse(members.findViewById(R.id.right_view).isShown()); // no 完成 in this mode
        // Exactly one row carries the owner mark; its parent row gives the name shown beside it.
        ArrayList<View> marks = found(members, "群主");
        assertEquals(1, marks.size());
        View ownerRow = (View) marks.get(0).getParent();
        assertEquals("孙丽", ((TextView) ownerRow.findViewById(R.id.name_view)).getText().toString());
        assertTrue(shows(members, "李娜"));
    }

    @Test
    public void addScreenLeftBeforeItsListsComeTakesNoAnswer() throws Exception {
        GroupInfoActivity info = openGroupInfo("李娜", "王强");
        TestScheduler io = new TestScheduler(); // holds the requests until the screen is gone
        // Routes every io scheduler request to the test scheduler, so the add screen's list
        // requests are queued instead of run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            tile(info, 3).performClick();
            GroupOptActivity add = (GroupOptActivity) Screens.next(info);
            // Leaving with the back control closes the add screen before any list has arrived.
            click(add, R.id.left_view);
            Screens.close(add);
        } finally {
            // Restores the default io scheduler even if a step fails, so later tests are not
            // affected.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Only now do the held requests run; their answers reach a closed screen and must leave
        // the info screen as it was, which the visible transfer entry confirms.
        io.triggerActions();
        ShadowLooper.idleMainLooper();
        assertTrue(info.findViewById(R.id.group_transfer_view).isShown());
    }

    @Test
    public void plusAddsAndMinusRemovesTickedAfterConfirm() throws Exception {
        GroupInfoActivity info = openGroupInfo("李娜", "王强");
        tile(info, 3).performClick();
        GroupOptActivity add = (GroupOptActivity) Screens.next(info);
        Screens.waitFor(() -> shows(add, "张伟"));
        clickText(add, "李娜"); // a member already: not a pick
        clickText(add, "张伟");
        // Only the new person counts as a pick, giving 完成(1).
        assertEquals("完成(1)", text(add, R.id.right_view));
        // the row that showed 张伟 ticked, reused for 李娜 as scrolling does, shows no tick
        BaseViewHolder row = add.adapter.createViewHolder(add.recyclerView, add.adapter.getItemViewType(position(add, "张伟")));
        add.adapter.bindViewHolder(row, position(add, "张伟"));
        add.adapter.bindViewHolder(row, position(add, "李娜"));
        // A tick left from the previous binding would show here; the bound item alone must decide
        // the checkbox.
        assertFalse(((CheckBox) row.getView(R.id.checkbox_view)).isChecked());
        click(add, R.id.right_view);
        // Confirming closes the add screen and starts a new info screen, so the count is read from
        // that new activity.
        Screens.waitFor(add::isFinishing);
        GroupInfoActivity added = (GroupInfoActivity) Screens.next(add);
        // The count updates once the server answers: 3 members plus 1 gives 4人.
        Screens.waitFor(() -> "4人".equals(content(added, R.id.group_members_view)));

        // With four members, positions 0 to 3 are people, 4 is + and 5 is −.
        tile(added, 5).performClick();
        GroupOptActivity del = (GroupOptActivity) Screens.next(added);
        Screens.waitFor(() -> shows(del, "王强"));
        // The removal list leaves out the owner.
        assertFalse(shows(del, "孙丽"));
        clickText(del, "王强");
        assertEquals("删除(1)", text(del, R.id.right_view));
        click(del, R.id.right_view);
        // Removal asks for confirmation in a dialog before anything is sent.
        assertEquals("是否确认删除已选成员？", text(del, R.id.tv_title));
        click(del, R.id.tv_confirm);
        Screens.waitFor(del::isFinishing);
        GroupInfoActivity removed = (GroupInfoActivity) Screens.next(del);
        Screens.waitFor(() -> "3人".equals(content(removed, R.id.group_members_view)));
        // The name is rebuilt from the remaining members in order.
        assertEquals("孙丽、李娜、张伟", content(removed, R.id.group_name_view));
    }

    @Test
    public void transferPassesOwnerAndHidesOwnerRows() throws Exception {
        GroupInfoActivity info = openGroupInfo("李娜", "王强");
        click(info, R.id.group_transfer_view);
        GroupOptActivity pick = (GroupOptActivity) Screens.next(info);
        Screens.waitFor(() -> shows(pick, "李娜"));
        assertEquals("选择新群主", text(pick, R.id.common_title_view));
        clickText(pick, "李娜");
        click(pick, R.id.right_view);
        assertEquals("是否确认转让群主权限？", text(pick, R.id.tv_title));
        click(pick, R.id.tv_confirm);
        Screens.waitFor(pick::isFinishing);
        GroupInfoActivity after = (GroupInfoActivity) Screens.next(pick);
        Screens.waitFor(() -> "3人".equals(content(after, R.id.group_members_view)));
        // After passing ownership the user is an ordinary member: the transfer and name entries
        // are hidden and the grid loses its − tile.
        assertFalse(after.findViewById(R.id.group_transfer_view).isShown());
        assertFalse(after.findViewById(R.id.group_name_view).isShown());
        assertEquals(4, grid(after).getAdapter().getItemCount()); // 3 members and +, no −
    }

    @Test
    public void transferWithoutPickIsRefused() throws Exception {
        GroupInfoActivity info = openGroupInfo("李娜", "王强");
        click(info, R.id.group_transfer_view);
        GroupOptActivity pick = (GroupOptActivity) Screens.next(info);
        Screens.waitFor(() -> shows(pick, "李娜"));
        // With nobody picked the confirm dialog still opens; the refusal comes only on confirm, as
        // a toast, and the screen stays open.
        click(pick, R.id.right_view);
        click(pick, R.id.tv_confirm);
        assertToast("请选择一名群成员作为新群主");
        assertFalse(pick.isFinishing());
    }

    @Test
    public void leavingDeletesChatAndItsMessages() throws Exception {
        GroupInfoActivity info = openGroupInfo("李娜", "王强");
        // The group's id comes from the chat_bean extra the chat was started with.
        String groupId = ((ChatBean) chat.getIntent().getParcelableExtra("chat_bean")).getId();
        Screens.waitFor(() -> inConversations(groupId)); // the server's "created" line
        click(info, R.id.del_view);
        assertEquals("是否确认退出及删除该群聊？", text(info, R.id.tv_title));
        click(info, R.id.tv_confirm);
        // Confirming closes both the info screen and the group chat behind it.
        Screens.waitFor(info::isFinishing);
        assertTrue(chat.isFinishing());
        assertFalse(inConversations(groupId));
        // No messages remain stored for the group: the first page of its history is empty.
        assertTrue(DBManager.getInstance().getMessageHandler().getMessageAsPage(groupId, 0).isEmpty());
    }

    /** The adapter position of the person row named name. */
    private static int position(GroupOptActivity opt, String name) {
        // Scans the adapter data for a GroupPersonItem with that name, skipping rows of other
        // types, and fails the test if none matches.
        List<?> rows = opt.adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof GroupPersonItem && name.equals(((GroupPersonItem) rows.get(i)).name)) return i;
        }
        throw new AssertionError("no row " + name);
    }

    private static boolean inConversations(String chatWithId) {
        // True if any conversation in the top-messages list is with the given id.
        return DBManager.getInstance().getMessageHandler().getTopMessages().stream()
                .anyMatch(m -> chatWithId.equals(m.chatWithId));
    }

    /** Creates a group with the named people from the 沟通 popup and opens 群管理 from its chat. */
    private GroupInfoActivity openGroupInfo(String... names) throws Exception {
        // Logs in, creates the group with the given names and keeps the chat for later checks.
        chat = GroupOptActivityTest.createGroup(login("13800000007"), names);
        return openManage(chat);
    }

    /** Opens 群管理 from a group's chat. */
    public static GroupInfoActivity openManage(ChatActivity chat) throws Exception {
        click(chat, R.id.opt_view);
        clickPopup(R.id.create_view);
        GroupInfoActivity info = (GroupInfoActivity) Screens.next(chat);
        // The members entry ends in 人, as in 3人, only once the group's data has loaded, so this
        // marks the screen as ready.
        Screens.waitFor(() -> content(info, R.id.group_members_view).endsWith("人"));
        return info;
    }

    private static String content(GroupInfoActivity info, int id) {
        // Reads the value a GroupManageItemView entry shows.
        return ((com.briveria.mobilecockpit.widget.GroupManageItemView) info.findViewById(id)).getContent();
    }

    private static RecyclerView grid(GroupInfoActivity info) {
        return info.findViewById(R.id.recycler_view);
    }

    /** The grid's cell at position, laid out. */
    private static View tile(GroupInfoActivity info, int position) throws Exception {
        // A RecyclerView creates holders only after layout, so this polls until the holder for
        // that position exists.
        Screens.waitFor(() -> grid(info).findViewHolderForAdapterPosition(position) != null);
        return grid(info).findViewHolderForAdapterPosition(position).itemView;
    }

    private static ArrayList<View> found(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view in the window whose text contains the given string, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
