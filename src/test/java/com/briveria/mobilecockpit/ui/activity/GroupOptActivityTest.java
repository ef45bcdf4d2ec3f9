/*
 * Tests group creation through GroupOptActivity, opened from the 沟通 tab's popup or from a
 * one-to-one chat's menu. pickFromCommunicate opens the picker and waits for the person list;
 * createGroup, also used by GroupInfoActivityTest, ticks names, confirms and returns the chat that
 * opens.
 */
package com.briveria.mobilecockpit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.bean.ChatBean;

import org.junit.Test;

/**
 * J25: creating a group from the 沟通 popup or from a person's chat.
 */
public class GroupOptActivityTest extends AppTest {

    @Test
    public void tickedPeopleMakeGroupAndOpenItsChat() throws Exception {
        GroupOptActivity opt = pickFromCommunicate(login("13800000007"));
        // The logged-in user is left out of the pick list.
        assertFalse(shows(opt, "孙丽"));
        clickText(opt, "李娜");
        clickText(opt, "王强");
        assertEquals("完成(2)", text(opt, R.id.right_view));
        // Both the button and the summary count the picks.
        assertEquals("已选择：2人", text(opt, R.id.select_view));
        click(opt, R.id.right_view);
        Screens.waitFor(opt::isFinishing);
        ChatActivity chat = (ChatActivity) Screens.next(opt);
        ChatBean group = chat.getIntent().getParcelableExtra("chat_bean");
        // Two picks make a group chat whose title lists the members, the user first.
        assertEquals(ChatBean.TYPE_GROUP, group.getType());
        assertEquals("孙丽、李娜、王强", text(chat, R.id.common_title_view));
        assertFalse(chat.isFinishing());
    }

    @Test
    public void onePersonOpensChatWhoseMenuKeepsThemInNewGroup() throws Exception {
        GroupOptActivity opt = pickFromCommunicate(login("13800000007"));
        clickText(opt, "张伟");
        click(opt, R.id.right_view);
        ChatActivity person = (ChatActivity) Screens.next(opt);
        // With a single pick no group is made: a one-to-one chat opens and the picker closes.
        assertTrue(opt.isFinishing());
        assertEquals("张伟", text(person, R.id.common_title_view));

        click(person, R.id.opt_view);
        clickPopup(R.id.create_view);
        GroupOptActivity fromChat = (GroupOptActivity) Screens.next(person);
        Screens.waitFor(() -> shows(fromChat, "李娜"));
        clickText(fromChat, "张伟"); // in the chat already: not a pick
        // Ticking the person already in the chat adds no pick, so the button shows no count.
        assertEquals("完成", text(fromChat, R.id.right_view));
        clickText(fromChat, "李娜");
        click(fromChat, R.id.right_view);
        Screens.waitFor(fromChat::isFinishing);
        ChatActivity group = (ChatActivity) Screens.next(fromChat);
        // The new group holds the user, the chat's person and the added pick, in that order.
        assertEquals("孙丽、张伟、李娜", text(group, R.id.common_title_view));
    }

    /** Makes a group of names (李娜 first) from home's 沟通 popup and returns its chat. */
    public static ChatActivity createGroup(HomeActivity home, String... names) throws Exception {
        GroupOptActivity opt = pickFromCommunicate(home);
        // Taps each name once in the given order; with a single name the result is a person chat,
        // not a group, as the test above shows.
        for (String name : names) clickText(opt, name);
        click(opt, R.id.right_view);
        Screens.waitFor(opt::isFinishing);
        return (ChatActivity) Screens.next(opt);
    }

    private static GroupOptActivity pickFromCommunicate(HomeActivity home) throws Exception {
        // The 沟通 popup belongs to tab 1, so that tab is opened first.
        openTab(home, 1);
        click(home, R.id.opt_view);
        clickPopup(R.id.create_view);
        GroupOptActivity opt = (GroupOptActivity) Screens.next(home);
        // Waits for the person list to load before any name is tapped.
        Screens.waitFor(() -> shows(opt, "李娜"));
        return opt;
    }
}
