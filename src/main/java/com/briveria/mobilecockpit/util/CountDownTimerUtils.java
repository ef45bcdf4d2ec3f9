/*
 * Counts down on a Button: while time remains, the button is unclickable and shows the whole
 * seconds left. When the timer ends, it shows the fixed prompt text and becomes clickable again.
 */
package com.briveria.mobilecockpit.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 定义一个倒计时类
 */
public class CountDownTimerUtils extends CountDownTimer {
    private Button mButton;
    private Context mContext;

    public CountDownTimerUtils(Button button, long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
        this.mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // CountDownTimer delivers its first tick right after start(), so the button is locked
        // almost at once and stays locked on every tick.
        mButton.setClickable(false);//设置不可点击
        if (millisUntilFinished != 0) {
            // Integer division drops the fraction, so 59999 ms shows "59s", and under one second
            // left shows "0s".
            mButton.setText((millisUntilFinished / 1000) + "s");//设置倒计时时间
        }
    }

    @Override
    public void onFinish() {
        mButton.setText("发送验证码");
        mButton.setClickable(true);//重新获得点击
    }
}
