package com.briveria.mobilecockpit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briveria.mobilecockpit.ui.activity.HomeActivity;
import com.briveria.mobilecockpit.ui.activity.LoginActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Base of the job tests: the app runs against the stand-in server, and each test starts from a
 * new install and logs in through LoginActivity as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        StandInServer.start(); // TestApp sets up the push SDK's service binding
        dropStaleBindings();
    }

    /**
     * The served push SDK's threads outlive a test, and a service they bind while Robolectric sets
     * up the next test, before TestApp gives bindService a component name, reaches the SDK with
     * none and makes it throw (Robolectric calls back where a device would not): such callbacks
     * are run off here, before the test starts.
     */
    private static void dropStaleBindings() {
        while (true) {
            try {
                ShadowLooper.idleMainLooper();
                return;
            } catch (NullPointerException e) {
                if (!e.getStackTrace()[0].getClassName().startsWith("com.taobao.accs")) throw e;
            }
        }
    }

    @After
    public void tearDown() {
        Screens.tearDown();
    }

    /** Types phone and the code the server sent it, taps login and returns the home screen. */
    protected HomeActivity login(String phone) throws Exception {
        LoginActivity login = Screens.start(LoginActivity.class, null);
        type(login, R.id.phone_view, phone);
        int sent = StandInServer.answered("verifycode/login/send");
        click(login, R.id.obtain_view);
        // the server's output is read on another thread: its new code is read once the answer is
        Screens.waitFor(() -> !login.findViewById(R.id.obtain_view).isEnabled()
                && StandInServer.answered("verifycode/login/send") > sent);
        type(login, R.id.verify_view, StandInServer.loginCode(phone));
        click(login, R.id.login_view);
        Screens.waitFor(login::isFinishing);
        ShadowToast.reset(); // the login's own toast, so assertToast sees what the test does next
        return (HomeActivity) Screens.next(login);
    }

    /** Taps the home screen's bottom tab at index (0 首页, 1 沟通, 2 我的). */
    protected static void openTab(HomeActivity home, int index) {
        ViewGroup bar = (ViewGroup) home.findViewById(R.id.fragment_container).getParent();
        CommonTabLayout tabs = (CommonTabLayout) bar.getChildAt(bar.getChildCount() - 1);
        ((View) tabs.getTitleView(index).getParent().getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the 首页 tab's page tab at index (0 最新, 1 公告, then the channels); returns its page. */
    protected static Fragment openHomePage(HomeActivity home, int index) throws InterruptedException {
        View page = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        SlidingTabLayout tabs = page.findViewById(R.id.tab_layout);
        Screens.waitFor(() -> tabs.getTabCount() > index); // the channels' tabs come from the server
        ((View) tabs.getTitleView(index).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = page.findViewById(R.id.pager_view);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view that shows text (a popup's row, a list item) in activity's window. */
    protected static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) throw new AssertionError("no view shows " + text);
        View view = found.get(found.size() - 1);
        while (!view.hasOnClickListeners()) view = (View) view.getParent(); // a tap reaches the row
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Whether some shown view in activity's window shows text. */
    protected static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view id in the PopupWindow shown last (it has a window of its own). */
    protected static void clickPopup(int id) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void assertToast(String text) throws InterruptedException {
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }
}
