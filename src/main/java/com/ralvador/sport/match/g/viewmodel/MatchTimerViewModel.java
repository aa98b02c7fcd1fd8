package com.ralvador.sport.match.g.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvador.sport.match.callback2.CountdownCallback;
import com.ralvador.sport.match.helper.CountdownTimerHelper;

/**
 * Counts a match's elapsed seconds once started and publishes them as text; getInstance hands out
 * one shared instance.
 */
public class MatchTimerViewModel extends ViewModel {

    static MatchTimerViewModel instance;
    private long elapsedSeconds = 0;
    private String shortTime = "00:00";
    private CountdownTimerHelper countDownTimer;
    private MutableLiveData<String> timeLiveData = new MutableLiveData<>();

    private CountdownCallback tickListener = new CountdownCallback() {
        @Override
        public void finish() {
        }

        @Override
        public void onTick() {
            // Post-increment: each tick shows the current count, then advances it. After
            // setElapsedSeconds(90), the first tick shows 01'30'' again.
            formatTime(elapsedSeconds++);
        }
    };

    public static MatchTimerViewModel getInstance() {
        if (instance == null) {
            instance = new MatchTimerViewModel();
        }
        return instance;
    }

    /**
     * Only 0 to 9 get a leading zero; -5 stays "-5" and 100 stays "100".
     */
    public static String padTwoDigits(int num) {
        return (num >= 0 && num < 10) ? ("0" + num) : ("" + num);
    }

    /**
     * Zeroes the count but leaves shortTime and the last published text unchanged.
     */
    public void reset() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        elapsedSeconds = 0;
    }

    public MutableLiveData<String> getTimeLiveData() {
        return timeLiveData;
    }

    public String getShortTime() {
        return shortTime;
    }

    public String formatTime(long second) {
        // 分'秒''的形式，同时记录 分:秒 的短格式
        if (second <= 0) {
            // Zero or negative returns early, so shortTime and timeLiveData keep their previous
            // values.
            return "00:00";
        } else {
            // Example: 125 gives m 2, s 5, result "02'05''" and shortTime "02:05"; 6000 seconds
            // gives "100'00''".
            int m = (int) (second / 60);
            int s = (int) (second % 60);
            String result = padTwoDigits(m) + "'" + padTwoDigits(s) + "''";
            shortTime = padTwoDigits(m) + ":" + padTwoDigits(s);
            timeLiveData.postValue(result);
            return result;
        }
    }

    public void setElapsedSeconds(long time) {
        elapsedSeconds = time;
        formatTime(elapsedSeconds);
    }

    public void start() {
        // While running, a second call does nothing, so two timers never tick the same count.
        if (countDownTimer != null) return;
        countDownTimer = new CountdownTimerHelper(System.currentTimeMillis(), 1000);
        countDownTimer.bindCallback(null, tickListener);
        countDownTimer.start();
    }

    /**
     * Unlike reset, the count is kept, so a later start continues from it.
     */
    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
