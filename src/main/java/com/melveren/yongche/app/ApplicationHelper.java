/*
 * Holds one eagerly created instance whose initJpush starts the push SDK on the application
 * object.
 */
package com.melveren.yongche.app;

import cn.jpush.android.api.JPushInterface;

/**
 * Start-up work deferred until the main screen is up.
 */
public class ApplicationHelper {
    private static final ApplicationHelper instance = new ApplicationHelper();

    private ApplicationHelper() {
    }

    public static ApplicationHelper getInstance() {
        return instance;
    }

    /**
     * Starts the push service; its registration id then comes from MainAppcation.getJpush_id().
     */
    public void initJpush() {
        // Uses the application instance, so MainAppcation.onCreate must already have run.
        JPushInterface.init(MainAppcation.getInstance());
    }
}
