/*
 * A TextView countdown in seconds. startTimer holds a wake lock for the total span and posts
 * message 55 to a handler, which lowers the count once a second, redraws the text and reports
 * percent progress to an optional listener. When the count reaches zero the handler reports 100
 * and calls stopTimer. stopTimer releases the wake lock, resets the text to "00:00" and drops the
 * listener. The type field picks one of three text formats.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.melveren.yongche.base.util.WakeLockManager;

import java.lang.ref.WeakReference;

public class MyTimerTextView extends AppCompatTextView {
    public MyTimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTimerTextView(Context context) {
        super(context);
    }

    /**
     * Picks the format in getTimeStr: 0 gives mm:ss followed by a Chinese suffix, 1 gives minutes
     * and seconds with Chinese unit characters, and 2 gives plain mm:ss; any other value gives an
     * empty string.
     */
    private int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    private TimerListener mListener;
    /**
     * The handler holds the view only through a weak reference, so pending messages do not keep a
     * detached view alive.
     */
    final MyHandler handler = new MyHandler(MyTimerTextView.this);
    private boolean running;
    private int totalTime;

    public void setTimerListener(TimerListener listener) {
        mListener = listener;
    }

    private int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    private WakeLockManager wakeLock = new WakeLockManager();

    public void startTimer(int initialTime, int time) {
        // The wake lock timeout is the total span in milliseconds; for example, time 300 gives
        // 300000 ms.
        wakeLock.acquireWakeLock(getContext(), time * 1000);
        // Clearing pending messages first keeps a restart from running two one-second chains at
        // once.
        handler.removeCallbacksAndMessages(null);
        totalTime = time;
        this.time = initialTime;
        running = true;
        if (mListener != null)
            mListener.start();
        setText(getTimeStr(initialTime));
        // The first tick is sent with no delay, so the count drops by one right after the initial
        // text is shown.
        handler.sendEmptyMessage(55);
    }

    private String getTimeStr(int initialTime) {
        if (type == 0) {
            String timeStr = "";
            // The argument only chooses between "00:00" and a formatted value; the digits come
            // from the time field. For time 125, 125/60 = 2 gives "02" and 125%60 = 5 gives "05",
            // so the result is "02:05".
            if (initialTime > 0) {
                String minutes = time / 60 > 9 ? time / 60 + "" : 0 + "" + time / 60;
                String seconds = time % 60 > 9 ? time % 60 + "" : 0 + "" + time % 60;
                timeStr = minutes + ":" + seconds;
            } else {
                timeStr = "00:00";
            }
            timeStr += "秒后，自动取消订单";
            return timeStr;
        } else if (type == 1) {
            String timeStr = "";
            if (initialTime > 0) {
                String minutes = time / 60 > 9 ? time / 60 + "" : 0 + "" + time / 60;
                String seconds = time % 60 > 9 ? time % 60 + "" : 0 + "" + time % 60;
                timeStr = minutes + "分" + seconds + "秒";
            } else {
                timeStr = "00:00";
            }
            return timeStr;
        } else if (type == 2) {
            String timeStr = "";
            if (initialTime > 0) {
                String minutes = time / 60 > 9 ? time / 60 + "" : 0 + "" + time / 60;
                String seconds = time % 60 > 9 ? time % 60 + "" : 0 + "" + time % 60;
                timeStr = minutes + ":" + seconds;
            } else {
                timeStr = "00:00";
            }
            return timeStr;
        }
        return "";
    }

    //取消任务
    public void stopTimer() {
        wakeLock.releaseWakeLock();
        this.time = 0;
        handler.removeCallbacksAndMessages(null);
        setText("00:00");
        running = false;
        if (mListener != null)
            mListener.stop();
        // The listener is cleared, so a later startTimer needs setTimerListener again to get
        // callbacks.
        mListener = null;
    }

    //  取消任务，
    public void stopTimer(boolean showZero) {
        wakeLock.releaseWakeLock();
        this.time = 0;
        handler.removeCallbacksAndMessages(null);
        setText("00:00");
        running = false;
        // Both overloads reset the state the same way; showZero only decides whether the listener
        // hears stop() before it is dropped.
        if (showZero) {
            if (mListener != null)
                mListener.stop();
        }
        mListener = null;
    }

    private static class MyHandler extends Handler {
        WeakReference<MyTimerTextView> mWeakReference;

        MyHandler(MyTimerTextView view) {
            mWeakReference = new WeakReference<MyTimerTextView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 55) {
                MyTimerTextView view = mWeakReference.get();
                if (view != null) {
                    view.time -= 1;
                    view.setText(view.getTimeStr(view.time));
                    // At zero or below, the chain ends: no further tick is posted, the listener
                    // gets 100, and stopTimer cleans up.
                    if (view.time <= 0) {
                        view.handler.removeMessages(55);
                        if (view.mListener != null)
                            view.mListener.onTimer(100);
                        view.stopTimer();
                    } else {
                        view.handler.sendEmptyMessageDelayed(55, 1 * 1000);
                        // Percent elapsed by integer division; for example, a total of 60 with 45
                        // left gives (15*100)/60 = 25.
                        int value = (view.totalTime - view.time) * 100 / view.totalTime;
                        if (view.mListener != null)
                            view.mListener.onTimer(value);
                    }
                }
            }
        }
    }

    public interface TimerListener {
        void start();

        void onTimer(int percent);

        void stop();
    }
}
