// Stand-in for Sensors Analytics' fragment-tracking aspect (not served by any registry). Analytics
// is not rebuilt: nothing is reported, but onCreateView still proceeds so the fragment's view is
// created.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class FragmentAspectj {
    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    /** Runs the woven onCreateView body and returns the view it made. */
    public Object fragmentOnCreateViewMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public void onResumeMethod(JoinPoint joinPoint) {
    }

    public void setUserVisibleHintMethod(JoinPoint joinPoint) {
    }
}
