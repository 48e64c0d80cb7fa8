/*
 * Tracks whether the app is in the foreground by counting activities that have started and not yet
 * stopped. It tells registered LifecycleListeners when that count leaves zero or returns to it.
 * getInstance supplies one process-wide instance, and no counting happens until register has been
 * called with the Application. It also remembers the most recently started activity for
 * isCurrentActivity.
 */
package com.melveren.yongche.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public class ActivityLifecycleManager {
    private static final String TAG = "ActivityLifecycleManage";

    private static ActivityLifecycleManager instance;

    /**
     * Counts started activities that have not yet stopped; zero means background. Example: A
     * starts (0 to 1, onForeground), B starts (1 to 2), A stops (2 to 1), B stops (1 to 0,
     * onBackground).
     */
    private int startedCount = 0;
    private ArrayList<LifecycleListener> listeners = new ArrayList<LifecycleListener>();
    private ArrayList<Activity> activities = new ArrayList<Activity>();
    private Activity currentActivity;

    private ActivityLifecycleManager() {
    }

    public static ActivityLifecycleManager getInstance() {
        if (instance == null) {
            synchronized (ActivityLifecycleManager.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Call this once: each call registers another callback, so every start and stop would be
     * counted again.
     */
    public void register(Application application) {
        if (application == null) {
            throw new RuntimeException("registerActivityLifecycle but application in null !");
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Never cleared on stop, so it keeps the last started activity even after the app
                // goes to the background.
                currentActivity = activity;
                if (startedCount == 0) {
                    // Listeners must not add or remove listeners here, because the for-each over
                    // the ArrayList would throw ConcurrentModificationException.
                    for (LifecycleListener listener : listeners) {
                        listener.onForeground();
                    }
                }
                startedCount++;
                Log.d(TAG, "onActivityStarted: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                if (startedCount == 0) {
                    for (LifecycleListener listener : listeners) {
                        listener.onBackground();
                    }
                }
                Log.d(TAG, "onActivityStopped: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
    }

    public boolean isBackground() {
        return startedCount == 0;
    }

    public boolean isCurrentActivity(Activity activity) {
        if (activity == null || currentActivity == null) {
            return false;
        } else {
            // Compares simple class names, so any instance of the same class counts as current, as
            // does a class with the same simple name in another package.
            return activity.getClass().getSimpleName().equals(currentActivity.getClass().getSimpleName());
        }
    }

    public void addListener(LifecycleListener listener) {
        if (listener != null) {
            // Removing first moves an already registered listener to the end instead of adding it
            // twice.
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
            listeners.add(listener);
        }
    }

    public void removeListener(LifecycleListener listener) {
        if (listener != null) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

}
