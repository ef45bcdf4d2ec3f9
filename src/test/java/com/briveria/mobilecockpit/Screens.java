package com.briveria.mobilecockpit;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.ui.service.ChatService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives activities as the system would: an activity that finishes in onCreate gets no further
 * lifecycle calls, and work from background threads is awaited on the main looper.
 */
public final class Screens {
    private Screens() {
    }

    private static Application boundFor;
    private static ServiceController<ChatService> service;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        bindChatService();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
        started.add(controller);
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Starts the activity that activity started last. */
    public static Activity next(Activity activity) throws ClassNotFoundException {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started");
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Stops every started activity, as when the user leaves the app for the home screen. */
    public static void toBackground() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isFinishing()) controller.pause().stop();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Ends an activity that finished itself (e.g. by its back button) as the system then does. */
    public static void close(Activity activity) {
        if (!activity.isFinishing()) throw new AssertionError(activity + " did not finish");
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity && !activity.isDestroyed()) controller.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The user comes back to activity, which the screens it opened covered: it stops and resumes. */
    public static void backTo(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) controller.pause().stop().restart().resume();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Destroys what a test started, so nothing it registered outlives it. */
    public static void tearDown() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = started.get(i);
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        started.clear();
        if (service != null) service.destroy();
        service = null;
        boundFor = null;
        ShadowLooper.idleMainLooper();
    }

    /**
     * Robolectric creates no service on bindService: once a user is logged in, the real
     * ChatService is created and its binder handed to every bindService call, as the system would.
     */
    public static void bindChatService() {
        Application app = RuntimeEnvironment.getApplication();
        if (boundFor == app || !DBManager.getInstance().getUserHandler().isCurrentUserValid()) return;
        boundFor = app;
        service = Robolectric.buildService(ChatService.class).create();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ChatService.class), service.get().onBind(null));
    }

    /** Runs the main looper until condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
