/*
 * Logs in, opens the 通讯录 tab of the 沟通 page and walks the address book. One path goes through two
 * department levels to a person and a private chat. The other goes through search to a no-result
 * message and then to the user's own chat. Each screen is taken with Screens.next, and
 * chatOpenedBy reads the ChatBean passed to the chat screen under chat_bean, so its id and type
 * can be checked.
 */
package com.briveria.mobilecockpit.ui.fragment.communicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.bean.ChatBean;
import com.briveria.mobilecockpit.ui.activity.ChatActivity;
import com.briveria.mobilecockpit.ui.activity.ContactActivity;
import com.briveria.mobilecockpit.ui.activity.ContactSearchActivity;
import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.activity.PersonInfoActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;

/**
 * J24: the address book under 沟通 → 通讯录: departments, a person, search, and the chats they open.
 */
public class ContactsFragmentTest extends AppTest {

    @Test
    public void departmentsLeadToPersonAndChat() throws Exception {
        HomeActivity home = openContacts();
        // Department rows show their member count in brackets, and they are clicked by that exact
        // text.
        clickText(home, "市政府办公室(3)");
        ContactActivity office = (ContactActivity) Screens.next(home);
        clickText(office, "综合科(1)");
        ContactActivity section = (ContactActivity) Screens.next(office);
        assertEquals("市政府办公室/综合科", text(section, R.id.dept_names_view));
        clickText(section, "李娜");
        PersonInfoActivity person = (PersonInfoActivity) Screens.next(section);
        Screens.waitFor(() -> "李娜".equals(text(person, R.id.name_view)));
        assertTrue(shows(person, "13800000002") && shows(person, "科长"));
        click(person, R.id.chat_view);
        // Opening a chat from the person screen finishes all three address book screens above the
        // home screen.
        assertTrue(office.isFinishing() && section.isFinishing() && person.isFinishing());
        ChatBean chat = chatOpenedBy(person);
        assertEquals("1002", chat.getId());
        assertEquals(ChatBean.TYPE_PERSON, chat.getType());
    }

    @Test
    public void searchFindsByNameOpensSelfChatOrSaysNoResult() throws Exception {
        HomeActivity home = openContacts();
        click(home, R.id.search_view);
        ContactSearchActivity search = (ContactSearchActivity) Screens.next(home);
        type(search, R.id.search_view, "不存在的人");
        // The results list stays shown for a query with no match, and the no-result message
        // appears once the search answers.
        assertTrue(search.findViewById(R.id.recycler_view).isShown());
        Screens.waitFor(() -> shows(search, "对不起，暂无结果"));

        type(search, R.id.search_view, "孙");
        Screens.waitFor(() -> shows(search, "局长"));
        clickText(search, "孙丽");
        // Searching by surname finds the logged-in user. Picking that result opens a TYPE_SELF
        // chat carrying their own id, 1007.
        ChatBean self = chatOpenedBy(search);
        assertEquals("1007", self.getId());
        assertEquals(ChatBean.TYPE_SELF, self.getType());
        // The no-result message is gone once the new search has matches.
        assertFalse(shows(search, "对不起，暂无结果"));
    }

    /** Logs in, opens 沟通 and its 通讯录 tab, and waits for the departments. */
    private HomeActivity openContacts() throws Exception {
        HomeActivity home = login("13800000007");
        openTab(home, 1);
        // The container's current fragment is the 沟通 page. Its tab layout's second title is
        // clicked through the title's parent view.
        Fragment communicate = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        SlidingTabLayout tabs = communicate.getView().findViewById(R.id.tab_layout);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        // A department row with its count appears only once the list has loaded, so the wait
        // stands in for that load.
        Screens.waitFor(() -> shows(home, "财政局(1)"));
        return home;
    }

    private static ChatBean chatOpenedBy(Activity activity) throws Exception {
        ChatActivity chat = (ChatActivity) Screens.next(activity);
        // The chat screen must still be open, and the bean is read from the intent it was started
        // with.
        assertFalse(chat.isFinishing());
        return chat.getIntent().getParcelableExtra("chat_bean");
    }

}
