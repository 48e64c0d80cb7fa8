/*
 * Wraps a pending fragment view creation as a closure for the analytics aspect. run reads the five
 * saved values in a fixed order (fragment, inflater, container, saved state, join point) and calls
 * SuppliesFragment.inflateView.
 */
package com.melveren.yongche.ui.slrent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 包装 SuppliesFragment 的视图创建，供埋点切面执行
 */
public class CreateViewAction extends AroundClosure {
    public CreateViewAction(Object[] paramArgs) {
        super(paramArgs);
    }

    @Override
    public Object run(Object[] paramArgs) {
        Object[] values = state;
        return SuppliesFragment.inflateView((SuppliesFragment) values[0], (LayoutInflater) values[1], (ViewGroup) values[2], (Bundle) values[3],
                (JoinPoint) values[4]);
    }
}
