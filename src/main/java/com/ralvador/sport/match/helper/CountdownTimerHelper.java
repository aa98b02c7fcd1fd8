/*
 * CountDownTimer that forwards each tick and the finish to a bound CountdownCallback, dropping the
 * remaining-time value.
 */
package com.ralvador.sport.match.helper;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralvador.sport.match.callback2.CountdownCallback;

public class CountdownTimerHelper extends CountDownTimer {

    private CountdownCallback callback;

    public CountdownTimerHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Must be called before start(): onTick and onFinish dereference callback, so an unbound timer
     * throws on its first tick.
     */
    public void bindCallback(TextView view, CountdownCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.callback.onTick();
    }

    @Override
    public void onFinish() {
        this.callback.finish();
    }
}
