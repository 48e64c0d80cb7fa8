/*
 * Lets AspectJ around-advice proceed into ChargeStationFragment.onCreateView by replaying that
 * call from the arguments captured when the closure was built.
 */
package com.melveren.yongche.ui.charging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChargeStationViewClosure extends AroundClosure {
    public ChargeStationViewClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] objectArray) {
        // Reads the captured state, not the run argument; slots 0 to 3 must hold fragment,
        // inflater, container and bundle.
        Object[] objParams = this.state;
        return ((ChargeStationFragment) objParams[0]).onCreateView((LayoutInflater) objParams[1], (ViewGroup) objParams[2], (Bundle) objParams[3]);
    }
}
