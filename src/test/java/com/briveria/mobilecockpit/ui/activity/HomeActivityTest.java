/*
 * Tests what the home screen starts and the two ways the session ends: logging out from the 我的
 * tab, and the server refusing the stored token. Each test logs in through AppTest.login, then
 * inspects Robolectric's shadows of the application and activities or the user record in
 * DBManager.
 */
package com.briveria.mobilecockpit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.briveria.mobilecockpit.AppTest;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.Screens;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.ui.receiver.NetReceiver;
import com.briveria.mobilecockpit.ui.service.ChatService;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

/**
 * J3 and J4: leaving the session, by the user or because the server refuses the token; and
 * what the home screen starts.
 */
public class HomeActivityTest extends AppTest {

    @Test
    public void homeStartsServiceReceiverAndFirstRunSteps() throws Exception {
        // the chat service runs already (as when a chat screen started it): home binds it all the same
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), ChatService.class);
        // Lists ChatService as already running with the shadow ActivityManager, before home
        // starts.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        HomeActivity home = login("13800000001");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertTrue(app.getRegisteredReceivers().stream()
                .anyMatch(w -> w.getBroadcastReceiver() instanceof NetReceiver));
        // Exactly one service connection is bound even though the service counted as running.
        assertEquals(1, app.getBoundServiceConnections().size());
        // The first-run flag is stored once home has started.
        assertTrue(SharePreferenceUtil.getInstance(home).getBoolean("not_first_open"));
    }

    @Test
    public void logoutReturnsToLoginAndStaysLoggedOut() throws Exception {
        HomeActivity home = login("13800000001");
        openTab(home, 2);
        click(home, R.id.logout_view);
        Screens.waitFor(home::isFinishing);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out clears the stored user, so the session is no longer valid.
        assertFalse(DBManager.getInstance().getUserHandler().isCurrentUserValid());

        HomeActivity again = Screens.start(HomeActivity.class, null);
        // Starting home again with no intent finishes it at once, since there is no valid user.
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusedTokenReturnsToLogin() throws Exception {
        HomeActivity home = login("13800000001");
        User user = DBManager.getInstance().getUserHandler().getCurrentUser();
        // Replacing the stored token means the next server call carries a token the server
        // refuses.
        user.setToken("expired");
        DBManager.getInstance().getUserHandler().saveOrUpdateUser(user);
        // Opening tab 2 makes the screen call the server with the changed token; the refusal ends
        // the session.
        openTab(home, 2);
        Screens.waitFor(home::isFinishing);
        Activity login = Screens.next(home);
        assertTrue(login instanceof LoginActivity);
        assertFalse(DBManager.getInstance().getUserHandler().isCurrentUserValid());
    }
}
