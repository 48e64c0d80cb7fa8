/*
 * Holds at most one partial CPU wake lock, created from PowerManager with a timeout after which
 * the system releases it. Each acquire overload first drops any lock this object already holds,
 * and releaseWakeLock drops it explicitly. held records those calls rather than querying the lock
 * itself.
 */
package com.melveren.yongche.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public class WakeLockManager {

    private PowerManager.WakeLock wakeLock = null;
    private boolean held = false;

    public boolean acquireWakeLock(Context context, long timeoutMS) {
        if (context == null) {
            return false;
        }

        try {
            // release can throw if the lock has already run out its timeout; the empty catch lets
            // the new lock still be acquired.
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        } catch (Exception e) {
        }

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off.
            // acquire(timeoutMS) releases the lock automatically after that many milliseconds.
            wakeLock = powerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK, "CpuWakeLock");
            wakeLock.acquire(timeoutMS);
            held = true;
            return true;
        } else {
            return false;
        }
    }

    public boolean acquireWakeLock(Activity activity, long timeoutMS) {
        if (activity == null) {
            return false;
        }
        // Activity.isDestroyed exists only from API 17, so older devices skip the destroyed check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return false;
            }
        }

        try {
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        } catch (Exception e) {
        }

        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK, "CpuWakeLock");
            wakeLock.acquire(timeoutMS);
            held = true;
            return true;
        } else {
            return false;
        }
    }

    public synchronized void releaseWakeLock() {
        try {
            if (wakeLock != null) {
                held = false;
                wakeLock.release();
                wakeLock = null;
            }
        } catch (Exception e) {
        }
    }

    public boolean isHeld() {
        return held;
    }
}
