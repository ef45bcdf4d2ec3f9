package com.briveria.mobilecockpit.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.briveria.mobilecockpit.util.DensityUtils;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;

/**
 * Switches between the soft keyboard and the option panel (照片/相机/文件) below the input row.
 * The panel takes the keyboard's height, and while one replaces the other the content above is
 * locked at its height so the screen does not jump.
 */
public class OptionKeyboard {

    /**
     * Saved by LoginActivity and here whenever the keyboard is measured.
     */
    private static final String KEY_KEYBOARD_HEIGHT = "keyboard_height";

    private Activity activity;
    private InputMethodManager inputManager;
    private View optionView;
    private View contentView;
    private EditText editText;

    public static OptionKeyboard with(Activity activity) {
        OptionKeyboard optionKeyboard = new OptionKeyboard();
        optionKeyboard.activity = activity;
        optionKeyboard.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return optionKeyboard;
    }

    /**
     * The panel that stands in for the keyboard; its layout starts it gone.
     */
    public OptionKeyboard setOptionView(View optionView) {
        this.optionView = optionView;
        return this;
    }

    /**
     * The view above the input row. Its parent must be a LinearLayout that gives it weight 1.
     */
    public OptionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * Touching the field while the panel is open swaps the panel for the keyboard.
     */
    public OptionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        editText.requestFocus();
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && optionView.getVisibility() == View.VISIBLE) {
                lockContentHeight();
                hideOptionLayout(true);
                unlockContentHeightDelayed();
            }
            // Not consumed, so the field still handles the touch itself.
            return false;
        });
        return this;
    }

    /**
     * The button toggles the panel: open panel goes back to the keyboard, open keyboard is swapped
     * for the panel, and with neither open the panel just opens.
     */
    public OptionKeyboard bindToOptionButton(View optionButton) {
        optionButton.setOnClickListener(v -> {
            if (optionView.getVisibility() == View.VISIBLE) {
                lockContentHeight();
                hideOptionLayout(true);
                unlockContentHeightDelayed();
            } else if (isSoftInputShown()) {
                lockContentHeight();
                showOptionLayout();
                unlockContentHeightDelayed();
            } else {
                showOptionLayout();
            }
        });
        return this;
    }

    /**
     * The window resizes for the keyboard, and the screen opens with it hidden.
     */
    public OptionKeyboard build() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * Closes the panel if it is open and returns true, so back only closes the panel; otherwise
     * returns false.
     */
    public boolean interceptBackPress() {
        if (optionView.getVisibility() == View.VISIBLE) {
            hideOptionLayout(false);
            return true;
        }
        return false;
    }

    /**
     * Sizes the panel to the keyboard: the one showing now, else the saved height, else 260dp.
     */
    private void showOptionLayout() {
        int height = getSoftInputHeight();
        if (height <= 0) {
            height = SharePreferenceUtil.getInstance(activity)
                    .getInterger(KEY_KEYBOARD_HEIGHT, DensityUtils.dp2px(activity, 260));
        }
        hideSoftInput();
        optionView.getLayoutParams().height = height;
        optionView.setVisibility(View.VISIBLE);
    }

    private void hideOptionLayout(boolean showSoftInput) {
        optionView.setVisibility(View.GONE);
        if (showSoftInput) {
            showSoftInput();
        }
    }

    /**
     * Fixes the content at its current height, so it neither grows nor shrinks while the keyboard
     * and the panel swap.
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        params.height = contentView.getHeight();
        params.weight = 0.0F;
    }

    /**
     * Gives the content its weight back once the swap has settled, 200 ms later.
     */
    private void unlockContentHeightDelayed() {
        editText.postDelayed(() -> {
            ((LinearLayout.LayoutParams) contentView.getLayoutParams()).weight = 1.0F;
            contentView.requestLayout();
        }, 200L);
    }

    private void showSoftInput() {
        editText.requestFocus();
        editText.post(() -> inputManager.showSoftInput(editText, 0));
    }

    private void hideSoftInput() {
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private boolean isSoftInputShown() {
        return getSoftInputHeight() > 0;
    }

    /**
     * Height the keyboard covers: the root view height below the visible frame, less the
     * navigation bar. A positive height is saved for the next time the keyboard is not showing.
     */
    private int getSoftInputHeight() {
        Rect r = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        int height = decorView.getRootView().getHeight() - r.bottom - getNavigationBarHeight();
        if (height > 0) {
            SharePreferenceUtil.getInstance(activity).saveInterger(KEY_KEYBOARD_HEIGHT, height);
        }
        return height;
    }

    /**
     * The real display height minus the usable one; 0 without on-screen buttons.
     */
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return Math.max(metrics.heightPixels - usableHeight, 0);
    }
}
