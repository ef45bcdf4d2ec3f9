/*
 * Creates a group chat with two members as one user, opens its 群管理 screen and drives the rename
 * dialog fragment tagged modify_name. One test checks that a saved name is trimmed and shown both
 * on the manage screen and in the title of the still-open chat. The other checks that the confirm
 * button stays disabled for empty or blank input. openGroupInfo stores the chat in the chat field,
 * which the rename test reads at its end.
 */
package com.briveria.mobilecockpit.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.ui.activity.ChatActivity;
import com.briveria.mobilecockpit.ui.activity.GroupInfoActivity;
import com.briveria.mobilecockpit.ui.activity.GroupInfoActivityTest;
import com.briveria.mobilecockpit.ui.activity.GroupOptActivityTest;
import com.briveria.mobilecockpit.widget.GroupManageItemView;

import org.junit.Test;

/**
 * J28: renaming a group from its 群管理 screen.
 */
public class GroupNameModifyFragmentTest extends AppTest {

    /**
     * Set by openGroupInfo. The rename test waits for this chat's title to change once the
     * server's rename reaches it.
     */
    private ChatActivity chat;

    @Test
    public void renameShowsNewName() throws Exception {
        GroupInfoActivity info = openGroupInfo();
        View dialog = openRename(info);
        // The default name joins the three members' names with 、.
        assertEquals("孙丽、李娜、王强", field(dialog).getText().toString());
        // Spaces around the name show that the saved name is trimmed.
        field(dialog).setText("  预算小组 ");
        dialog.findViewById(R.id.right_view).performClick();
        Screens.waitFor(() -> "预算小组".equals(name(info)));
        // Saving removes the dialog fragment from the manager.
        assertTrue(info.getSupportFragmentManager().findFragmentByTag("modify_name") == null);
        Screens.waitFor(() -> "预算小组".equals(text(chat, R.id.common_title_view))); // the server's line
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        GroupInfoActivity info = openGroupInfo();
        View dialog = openRename(info);
        // The clear button empties the field. Text of only spaces keeps confirm disabled, just as
        // empty text does, and any real character enables it.
        dialog.findViewById(R.id.del_view).performClick();
        assertEquals("", field(dialog).getText().toString());
        assertFalse(dialog.findViewById(R.id.right_view).isEnabled());
        field(dialog).setText("   ");
        assertFalse(dialog.findViewById(R.id.right_view).isEnabled());
        field(dialog).setText("预算");
        assertTrue(dialog.findViewById(R.id.right_view).isEnabled());
    }

    private static View openRename(GroupInfoActivity info) {
        info.findViewById(R.id.group_name_view).performClick();
        // Idling lets the fragment transaction commit, so findFragmentByTag can see the dialog.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return ((GroupNameModifyFragment) info.getSupportFragmentManager().findFragmentByTag("modify_name")).getView();
    }

    private static TextView field(View dialog) {
        return dialog.findViewById(R.id.group_name_view);
    }

    private static String name(GroupInfoActivity info) {
        // This id also names the dialog's edit field, but on the activity it is a
        // GroupManageItemView, read through getContent.
        return ((GroupManageItemView) info.findViewById(R.id.group_name_view)).getContent();
    }

    /** Makes a group with 李娜 and 王强 from the 沟通 popup and opens 群管理 from its chat. */
    private GroupInfoActivity openGroupInfo() throws Exception {
        chat = GroupOptActivityTest.createGroup(login("13800000007"), "李娜", "王强");
        return GroupInfoActivityTest.openManage(chat);
    }
}
