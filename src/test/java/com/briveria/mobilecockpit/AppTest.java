package com.briveria.mobilecockpit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: the app runs against the stand-in server, and each test starts from a
 * new install and logs in through LoginActivity as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        Screens.tearDown();
    }

    /** Types phone and the code the server sent it, taps login and returns the home screen. */
    protected HomeActivity login(String phone) throws Exception {
        LoginActivity login = Screens.start(LoginActivity.class, null);
        type(login, R.id.phone_view, phone);
        click(login, R.id.obtain_view);
        Screens.waitFor(() -> !login.findViewById(R.id.obtain_view).isEnabled());
        type(login, R.id.verify_view, StandInServer.loginCode(phone));
        click(login, R.id.login_view);
        Screens.waitFor(login::isFinishing);
        return (HomeActivity) Screens.next(login);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void assertToast(String text) throws InterruptedException {
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }
}
