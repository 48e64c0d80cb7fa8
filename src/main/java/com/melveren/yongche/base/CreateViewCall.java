/*
 * Closure given to FragmentAspectj by BaseFragment.onCreateView. run ignores its args and unpacks
 * the constructor state in a fixed order (fragment, inflater, container, saved state, join point)
 * to call BaseFragment.createView.
 */
package com.melveren.yongche.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewCall extends AroundClosure {

    public CreateViewCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = state;
        return BaseFragment.createView((BaseFragment) closureState[0],
                (LayoutInflater) closureState[1],
                (ViewGroup) closureState[2],
                (Bundle) closureState[3],
                (JoinPoint) closureState[4]);
    }
}
