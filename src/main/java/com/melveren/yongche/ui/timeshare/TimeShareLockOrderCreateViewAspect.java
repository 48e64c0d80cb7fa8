/*
 * Closure handed to around advice that calls TimeShareLockOrderFragment.onCreateView, with every
 * input read from the captured state array.
 */
package com.melveren.yongche.ui.timeshare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Description: 环绕通知中执行 TimeShareLockOrderFragment 原 onCreateView 方法体的闭包
 */
public class TimeShareLockOrderCreateViewAspect extends AroundClosure
{
    public TimeShareLockOrderCreateViewAspect(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args)
    {
        // Each cast relies on position: fragment, LayoutInflater, parent ViewGroup, then saved
        // Bundle. The run argument plays no part.
        Object[] state = this.state;
        return ((TimeShareLockOrderFragment) state[0]).onCreateView((LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3]);
    }
}
