/*
 * The queue calls onTaskStart first, then exactly one of the two outcome methods.
 */
package com.melveren.yongche.common.bluetooth.listener;

/**
 * Told when a queued Bluetooth task starts and how it ends; the id and message come from the
 * car box's event.
 */
public interface TaskListener {
    void onTaskStart();

    void onTaskSuccess(int eventType, String msg);

    void onTaskError(int eventType, String msg);
}
