/*
 * Tests the entry into the app: a launcher start with no user, a login that stores the user and
 * shows home's three tabs, and the login screen's refusals of a bad phone number, a blank code and
 * a wrong code.
 */
package com.briveria.mobilecockpit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.StandInServer;
import com.briveria.mobilecockpit.db.DBManager;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J1-J4: the start, logging in, logging out and a session the server no longer accepts.
 */
public class LoginActivityTest extends AppTest {

    @Test
    public void startWithoutUserOpensLogin() throws Exception {
        // Uses the package's launch intent, so home starts as the launcher would start it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.briveria.mobilecockpit");
        HomeActivity home = Screens.start(HomeActivity.class, launcher);
        // With no stored user, home finishes at once and starts LoginActivity.
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginStoresUserAndOpensHomeTabs() throws Exception {
        HomeActivity home = login("13800000001");
        // The stored current user is the one that belongs to this phone number.
        assertEquals("1001", DBManager.getInstance().getUserHandler().getCurrentUser().getUserId());
        CommonTabLayout tabs = home.tabLayout;
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页", tabs.getTitleView(0).getText().toString());
        assertEquals("我的", tabs.getTitleView(2).getText().toString());
        assertEquals(0, tabs.getCurrentTab());
        assertFalse(home.isFinishing());
    }

    @Test
    public void loginRefusesBadInput() throws Exception {
        LoginActivity login = Screens.start(LoginActivity.class, null);
        type(login, R.id.phone_view, "12345");
        click(login, R.id.obtain_view);
        assertToast(login.getString(R.string.error_phone));

        type(login, R.id.phone_view, "13800000002");
        click(login, R.id.obtain_view);
        TextView obtain = login.findViewById(R.id.obtain_view);
        // An accepted code request turns the button into a countdown ending in s)重新获取.
        Screens.waitFor(() -> obtain.getText().toString().endsWith("s)重新获取"));
        // A code of a single space is refused with its own toast.
        type(login, R.id.verify_view, " ");
        click(login, R.id.login_view);
        assertToast("对不起，验证码不正确！");

        String code = StandInServer.loginCode("13800000002");
        // Types a code that differs from the real one: 111111 if the real code is 000000, else
        // 000000, so the answer is always a mismatch.
        type(login, R.id.verify_view, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_view);
        assertToast("验证码错误");
        // After a refused code the screen stays open and no user is stored.
        assertFalse(login.isFinishing());
        assertFalse(DBManager.getInstance().getUserHandler().isCurrentUserValid());
    }
}
