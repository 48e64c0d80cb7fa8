/*
 * Wraps a call to LiftFragment.onCreateView as an AspectJ around-closure, so that advice can carry
 * on with the original view creation when it proceeds.
 */
package com.melveren.yongche.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArgsInvoker extends AroundClosure {

    public ArgsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        // The state array must hold, in this order, the fragment, inflater, container, saved state
        // and join point; a different order fails with ClassCastException.
        LiftFragment fragment = (LiftFragment) closureState[0];
        LayoutInflater inflater = (LayoutInflater) closureState[1];
        ViewGroup container = (ViewGroup) closureState[2];
        Bundle savedInstanceState = (Bundle) closureState[3];
        JoinPoint joinPoint = (JoinPoint) closureState[4];
        return fragment.onCreateView(inflater, container, savedInstanceState);
    }
}
