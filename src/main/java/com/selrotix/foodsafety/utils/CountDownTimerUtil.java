package com.selrotix.foodsafety.utils;

import android.content.Context;
import android.os.CountDownTimer;

/**
 * 60-second countdown. Each tick passes the remaining whole seconds ("60" ... "1"); when the time
 * is up it passes "重新获取" (the reset label) and then calls countDownTimerFinish. restart()
 * starts again from 60, cancel() stops it with no further callbacks.
 */
public class CountDownTimerUtil {

    public interface CountDownTimerListener {
        void countDownTimerListener(String time);

        void countDownTimerFinish();
    }

    private static final long TOTAL_MS = 60 * 1000;
    private static final long INTERVAL_MS = 1000;

    private Context context;
    private CountDownTimerListener listener;
    private CountDownTimer timer;

    public CountDownTimerUtil(Context context, CountDownTimerListener listener) {
        this.context = context;
        this.listener = listener;
        timer = new CountDownTimer(TOTAL_MS, INTERVAL_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows 60 and the last shows 1.
                CountDownTimerUtil.this.listener.countDownTimerListener(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                CountDownTimerUtil.this.listener.countDownTimerListener("重新获取");
                CountDownTimerUtil.this.listener.countDownTimerFinish();
            }
        };
    }

    public void restart() {
        timer.cancel();
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
