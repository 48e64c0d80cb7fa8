/*
 * Counts down whole seconds in a TextView as mm:ss. A Handler reposts one Runnable every second
 * until the count reaches zero, and startTimer and stopTimer notify an optional TimerListener at
 * each end.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 倒计时显示控件
 */

public class TimerTaskTextView extends AppCompatTextView {
  private int time;
  private TimerListener mListener;
  final Handler handler = new Handler();
  private boolean running;

  public TimerTaskTextView(Context context) {
    super(context);
  }

  public TimerTaskTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TimerTaskTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * 计时器监听
   */
  public void setTimerListener(TimerListener listener){
    mListener = listener;
  }

  public int getTime() {
    return time;
  }

  public void setTime(int time) {
    this.time = time;
  }

  /**
   * Cancels any pending tick first, so a restart never runs two countdowns. It shows expire at
   * once, then decrements every 1000 ms. With expire 3 it shows 00:03, then 00:02, then 00:01; at
   * the third tick time is 0 and stopTimer shows 00:00.
   */
  public void startTimer(int expire) {
    handler.removeCallbacksAndMessages(null);
    time = expire;
    running = true;
    if (mListener != null) {
      mListener.start();
    }
    setText(getTimeStr(expire));
    final Runnable runnable = new Runnable() {
      @Override
      public void run() {

        time--;
        if (time > 0) {
          setText(getTimeStr(time));
          handler.postDelayed(this, 1000);
        } else {
          stopTimer();
        }

      }
    };
    handler.postDelayed(runnable, 1000);
  }

  /**
   * Zero-pads minutes and seconds: 125 gives 02:05 and 600 gives 10:00, while 0 or below gives
   * 00:00.
   */
  private String getTimeStr(int time) {
    String strTime = time > 0 ? ((time / 60 > 9 ? (time / 60) : ("0" + (time / 60))) + ":"
        + (time % 60 > 9 ? (time % 60) : ("0" + (time % 60)))) : "00:00";
    return strTime;
  }

  public void stopTimer() {
    time = 0;
    handler.removeCallbacksAndMessages(null);
    setText("00:00");
    running = false;
    if (mListener != null) {
      mListener.stop();
    }
    // The listener is cleared after stop, so it must be set again before the next startTimer to be
    // notified.
    mListener = null;
  }


  public interface TimerListener{
    void start();
    void stop();
  }
}
