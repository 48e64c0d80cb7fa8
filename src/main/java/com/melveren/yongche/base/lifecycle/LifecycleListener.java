/*
 * Receives the foreground and background transitions that ActivityLifecycleManager detects.
 */
package com.melveren.yongche.base.lifecycle;

public interface LifecycleListener {

    void onForeground();

    void onBackground();

}
