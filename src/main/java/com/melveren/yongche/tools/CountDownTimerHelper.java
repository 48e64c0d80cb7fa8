/*
 * Wraps Android's CountDownTimer so callers get ticks and the finish through a listener they can
 * set at any time, without subclassing. Constructor arguments go straight to the superclass.
 * start() or startDelayed() begins the count. Each callback reads the current listener, so
 * replacing or clearing it mid-count takes effect on the next callback.
 */
package com.melveren.yongche.tools;

import android.os.CountDownTimer;
import android.os.Handler;

public class CountDownTimerHelper extends CountDownTimer {

    public CountDownTimerHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        // With no listener the finish is dropped silently; onTick below does the same with ticks.
        if(listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    public interface CountDownListener{
        void onFinish();
        void onTick(long millisUntilFinished);
    }

    private CountDownListener listener;

    public CountDownListener getListener() {
        return listener;
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }


    /**
     * 延迟5秒后开始倒计时
     */
    public void startDelayed(){
        // The Handler binds to the calling thread's Looper. The 5000 ms wait comes before the
        // timer's own millisInFuture starts running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, 5000);
    }
}
