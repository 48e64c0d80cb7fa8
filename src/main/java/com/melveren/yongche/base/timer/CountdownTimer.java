/*
 * Runs a one-shot or repeating RxJava timer and passes each emitted value to a TickListener on the
 * Android main thread. The started flag is guarded by the instance lock in the start overloads, so
 * a start call while a timer runs does nothing. The one-shot timer clears the flag when it
 * completes, while the repeating one keeps it set until stop. The Disposable of the newest
 * subscription is kept so that stop, or a later subscription, can cancel it.
 */
package com.melveren.yongche.base.timer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CountdownTimer {

    private boolean started = false;
    private TickListener listener;
    private Disposable disposable;

    public CountdownTimer() {

    }

    public CountdownTimer(TickListener listener) {
        this.listener = listener;
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the timer unless it is already started.
     *
     * @param delay time value
     * @param unit  unit of the time value
     */
    public synchronized void start(long delay, TimeUnit unit) {
        if (!started) {
            started = true;
            subscribeDelayed(delay, unit);
        }
    }

    /**
     * Sets the listener, then starts the timer unless it is already started.
     *
     * @param delay    time value
     * @param unit     unit of the time value
     * @param listener tick listener
     */
    public synchronized void start(long delay, TimeUnit unit, TickListener listener) {
        // The listener is replaced even when the timer is already running, so this call can swap
        // the receiver of a live timer without restarting it.
        setListener(listener);
        if (!started) {
            started = true;
            subscribeDelayed(delay, unit);
        }
    }

    /**
     * Starts a repeating timer unless it is already started.
     *
     * @param initialDelay initial delay
     * @param period       time interval
     * @param unit         time unit
     */
    public synchronized void start(long initialDelay, long period, TimeUnit unit) {
        if (!started) {
            started = true;
            subscribeInterval(initialDelay, period, unit);
        }
    }

    /**
     * Sets the listener, then starts a repeating timer unless it is already started.
     *
     * @param initialDelay initial delay
     * @param period       time interval
     * @param unit         time unit
     * @param listener     tick listener
     */
    public synchronized void start(long initialDelay, long period, TimeUnit unit, TickListener listener) {
        setListener(listener);
        if (!started) {
            started = true;
            subscribeInterval(initialDelay, period, unit);
        }
    }

    private void subscribeDelayed(long delay, TimeUnit unit) {
        // Observable.timer emits a single 0L after the delay and then completes, so the listener
        // sees exactly one tick, with value 0.
        Observable.timer(delay, unit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        notifyTick((Long) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Clearing started under the same lock that start uses allows the timer to
                        // be started again once its single tick has been delivered.
                        synchronized (CountdownTimer.this) {
                            started = false;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposes any earlier subscription, so only one timer delivers ticks at a
                        // time.
                        cancelDisposable();
                        disposable = d;
                    }
                });
    }

    private void subscribeInterval(long initialDelay, long period, TimeUnit unit) {
        // Observable.interval emits 0, 1, 2 and so on. With initialDelay 1, period 2 and SECONDS,
        // ticks arrive at 1 s (0), 3 s (1) and 5 s (2). It never completes, so only stop ends it.
        Observable.interval(initialDelay, period, unit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        notifyTick((Long) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        cancelDisposable();
                        disposable = d;
                    }
                });
    }

    public void stop() {
        // Once the subscription is disposed, no further onNext or onComplete reaches the observer.
        started = false;
        cancelDisposable();
    }

    public boolean isStarted() {
        return started;
    }

    private void cancelDisposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void notifyTick(Long duration) {
        if (listener != null) {
            // The value is the emission index, not a remaining time, and it is always 0 for the
            // one-shot timer.
            listener.onTick(duration);
        }
    }

    public interface TickListener {
        /**
         * Called with each value emitted by the timer.
         */
        void onTick(long duration);
    }

}
