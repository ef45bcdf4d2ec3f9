package com.briveria.mobilecockpit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the launcher would, against the stand-in server, with Robolectric as the
 * host: follows the activities it starts, runs the commands in -Dapp.do,
 * separated by ";": "type ID TEXT" (TEXT "CODE" is the login code the server printed for the
 * phone typed last), "click ID", "wait SECONDS", and prints the screen it ends on. Not a unit
 * test (no *Test suffix): see README.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    private Activity current;
    private String lastTyped = "";

    @Test
    public void launch() throws Exception {
        System.out.println("stand-in server: " + StandInServer.start());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("launching: " + intent.getComponent().flattenToShortString());
        show(intent);
        for (String command : System.getProperty("app.do", "").split(";")) {
            String[] parts = command.trim().split("\\s+", 3);
            if (parts[0].isEmpty()) continue;
            System.out.println("> " + command.trim());
            if ("wait".equals(parts[0])) {
                long end = System.currentTimeMillis() + (long) (Double.parseDouble(parts[1]) * 1000);
                while (System.currentTimeMillis() < end) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(20);
                }
            } else {
                int id = current.getResources().getIdentifier(parts[1], "id", current.getPackageName());
                View v = current.findViewById(id);
                if (v == null) throw new IllegalArgumentException("no view with id " + parts[1]);
                if ("type".equals(parts[0])) {
                    String text = "CODE".equals(parts[2]) ? StandInServer.loginCode(lastTyped) : parts[2];
                    lastTyped = text;
                    ((TextView) v).setText(text);
                } else {
                    v.performClick();
                }
            }
            ShadowLooper.idleMainLooper();
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            Intent next = Shadows.shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) show(next);
        }
        System.out.println("screen now: " + current.getClass().getSimpleName());
        dump(current.getWindow().getDecorView(), "");
    }

    /** Starts the activity of intent, then each one it starts in turn, printing the last screen. */
    private void show(Intent intent) throws ClassNotFoundException {
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Screens.start(cls, intent);
            ShadowLooper.idleMainLooper();
            System.out.println("screen: " + cls.getSimpleName() + (current.isFinishing() ? " (finishing)" : ""));
            intent = Shadows.shadowOf(current).getNextStartedActivity();
        }
    }

    private static void dump(View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // generated ids have no name
            }
        }
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.getVisibility() != View.VISIBLE) {
            System.out.println(line.append(" (not visible)"));
            return;
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
