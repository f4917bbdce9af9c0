package com.soldalix.jiacanla.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * @exp: 倒数计时工具类
 */

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left, truncated: 59,999 ms shows "59S".
        String rightNow = millisUntilFinished / 1000 + "S";
        mTextView.setText(rightNow);
        // The view stays disabled for the whole countdown, so the code request cannot be sent
        // again until onFinish re-enables it.
        mTextView.setClickable(false);
        mTextView.setEnabled(false);

    }

    /**
     * Callback fired when the time is up.
     */
    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
