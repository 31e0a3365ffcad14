/*
 * A CountDownTimer bound to a TextView. It captures the button's text when created, shows the
 * seconds left on each tick and restores the text when the count finishes.
 */
package com.telrera.anywhere.widgets;

import android.os.CountDownTimer;
import android.widget.TextView;

/** Counts down on the "get code" button, which stays disabled until the count ends. */
public class VerifyCodeTimer extends CountDownTimer {

    private final TextView button;
    private final CharSequence label;

    public VerifyCodeTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // The label is captured here, so the timer must be created while the button still shows
        // its normal text.
        this.label = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button is disabled on every tick rather than once at start.
        button.setEnabled(false);
        // Integer division truncates: 59999 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(label);
    }
}
