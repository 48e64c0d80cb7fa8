/*
 * Wraps the fragment's real view creation in an AspectJ around-closure, so an aspect can run it
 * later with the arguments captured beforehand.
 */
package com.melveren.yongche.ui.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewInvoker extends AroundClosure {
    public OnCreateViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // The slot order must match the array built in SelectAreaFragment.onCreateView, or these
        // casts fail.
        return SelectAreaFragment.createView((SelectAreaFragment) captured[0], (LayoutInflater) captured[1], (ViewGroup) captured[2], (Bundle) captured[3], (JoinPoint) captured[4]);
    }
}
