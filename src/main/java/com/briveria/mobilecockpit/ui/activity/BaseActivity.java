/*
 * Base for the app's screens. onCreate builds the screen through subclass hooks and records the
 * activity in a shared static list. Except on the login screen, it also opens login and finishes
 * the other screens when the "10001" event arrives. The list lets killAll and clearAndGoLogin
 * finish every open screen. Subscriptions bound through bindSubscription are cleared on destroy,
 * and taps outside a focused EditText hide the soft keyboard.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.http.LifeSubscription;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.Utils;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements LifeSubscription {

    /**
     * Holds every created BaseActivity, added in onCreate and removed in onDestroy; this class
     * locks the list for each access, and iterations work on copies.
     */
    public static final List<AppCompatActivity> mActivities = new LinkedList<>();
    /**
     * Nothing in this class adds to these lists; the clear methods finish their entries without
     * removing them.
     */
    public static final List<AppCompatActivity> deptActivities = new LinkedList<>();
    public static final List<AppCompatActivity> groupOptActivities = new LinkedList<>();
    private CompositeDisposable mCompositeSubscription;
    /**
     * When false, taps never hide the keyboard.
     */
    boolean autoInputHide = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        setStatusBar();
        initViews();
        synchronized (mActivities) {
            mActivities.add(this);
        }
        registLoginEvent();
        PushAgent.getInstance(this).onAppStart();
    }

    private void registLoginEvent() {
        // The login screen does not listen, so the logout event never restarts it.
        if (this instanceof LoginActivity) {
            return;
        }
        // Any value posted on "10001" triggers the logout; the observer is bound to this
        // activity's lifecycle.
        LiveEventBus.get().with("10001", Boolean.class)
                .observe(this, (loggedOut) -> {
                    clearAndGoLogin();
                });
    }

    abstract void setStatusBar();

    protected abstract int getLayoutId();

    abstract void initViews();

    public void setStatusBarColor(@ColorInt int colorId, boolean isDarkFont) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(colorId)
                .statusBarDarkFont(isDarkFont)
                .fitsSystemWindows(true);
        immersionBar.init();
    }

    @Override
    public void bindSubscription(Disposable subscription) {
        // The composite is created lazily, and null subscriptions are ignored.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        if (subscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (mActivities) {
            mActivities.remove(this);

        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        DialogUtils.getInstance().dismissDialog();
    }

    public void killAll() {
        // 复制了一份mActivities 集合
        List<AppCompatActivity> copy;
        synchronized (mActivities) {
            copy = new LinkedList<AppCompatActivity>(mActivities);
        }
        // Finishing runs on the copy, outside the lock; the process is killed right after, so
        // pending onDestroy calls may never run.
        for (AppCompatActivity activity : copy) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void clearDeptActivities() {
        for (AppCompatActivity activity : deptActivities) {
            activity.finish();
        }
    }

    public void clearGroupOptActivities() {
        for (AppCompatActivity activity : groupOptActivities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void clearAndGoLogin() {
        User user = DBManager.getInstance().getUserHandler().getCurrentUser();
        if (user != null) {
            PushAgent.getInstance(this).deleteAlias(user.getToken(), "RMZW", (isSuc, s) -> Logger.d("delete alias"));
        }
        DBManager.getInstance().getUserHandler().deleteCurrentToken();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP reuses a LoginActivity already in the task and removes the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        List<AppCompatActivity> copy;
        synchronized (mActivities) {
            copy = new LinkedList<AppCompatActivity>(mActivities);
        }
        // Every tracked screen except the login one is finished.
        for (AppCompatActivity activity : copy) {
            if (!(activity instanceof LoginActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * Returns false after starting the login screen when the stored user is not valid; this
     * activity itself is not finished.
     */
    public boolean needLogin() {
        if (!DBManager.getInstance().getUserHandler().isCurrentUserValid()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked for hiding the keyboard, and it then goes through normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                Utils.hideSoftInputFromWindow(this);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Non-down events skip Activity.dispatchTouchEvent: the window's views get them first, and
        // only unconsumed ones reach onTouchEvent.
        return onTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (!autoInputHide) return false;
        if (v != null && (v instanceof EditText)) {
            // Coordinates are window-based, matching the event's. For example, a 300x50 field at
            // (40,200) spans x 40..340 and y 200..250, so a tap at (100,230) keeps the keyboard
            // and a tap at (100,260) hides it.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons make a tap exactly on the border count as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // No focus, or focus on a view that is not an EditText, leaves the keyboard alone.
        return false;
    }
}
