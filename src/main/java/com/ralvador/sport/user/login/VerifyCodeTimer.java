/*
 * Counts seconds down for a SwitchLineListener, reporting each remaining second on tick and
 * calling finish when the count or the timer runs out.
 */
package com.ralvador.sport.user.login;

import android.os.CountDownTimer;

import com.ralvador.sport.user.view.SwitchLineListener;

public class VerifyCodeTimer extends CountDownTimer {

    private int secondsLeft;
    private SwitchLineListener view;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Resets the count to 60 whatever duration was given. Call this before start, since onTick and
     * onFinish use view.
     */
    public void setView(SwitchLineListener view) {
        this.view = view;
        secondsLeft = 60;
    }

    @Override
    public void onFinish() {
        view.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // After the reset, ticks report 60 down to 1. The next tick finds 0, finishes and cancels.
        if (secondsLeft <= 0){
            onFinish();
            cancel();
            return;
        }
        view.onSwitchLine(secondsLeft--);
    }
}
