// Stand-in for Sensors Analytics' click-tracking aspect (not served by any registry). Analytics is
// not rebuilt: the woven calls are received and nothing is reported.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class ViewOnClickListenerAspectj {
    private static final ViewOnClickListenerAspectj INSTANCE = new ViewOnClickListenerAspectj();

    public static ViewOnClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onViewClickAOP(JoinPoint joinPoint) {
    }

    public void onButterknifeClickAOP(JoinPoint joinPoint) {
    }
}
