/*
 * Around-advice closure that runs StationCardFragment.onCreateView using the fragment and the call
 * arguments captured in its state array.
 */
package com.melveren.yongche.ui.timeshare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Description: 环绕通知中执行 StationCardFragment 原 onCreateView 方法体的闭包
 */
public class StationCardCreateViewAspect extends AroundClosure
{
    public StationCardCreateViewAspect(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args)
    {
        // The args parameter is ignored. Slots 0 to 3 must hold the fragment, inflater, container
        // and saved Bundle, in that order.
        Object[] state = this.state;
        return ((StationCardFragment) state[0]).onCreateView((LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3]);
    }
}
