/*
 * Packs a deferred call to TSPoiBottomStationFragment.onCreateView into an AspectJ around-closure,
 * so an aspect can run the view creation at the moment it chooses.
 */
package com.melveren.yongche.ui.timeshare.poi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BottomStationCreateViewClosure extends AroundClosure {

    public BottomStationCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TSPoiBottomStationFragment fragment = (TSPoiBottomStationFragment)state[0];
        LayoutInflater inflater = (LayoutInflater)state[1];
        ViewGroup container = (ViewGroup)state[2];
        Bundle savedInstanceState = (Bundle)state[3];
        JoinPoint joinPoint = (JoinPoint)state[4];
        // The call uses only the slots captured at construction; the args handed to run are not
        // read.
        return fragment.onCreateView(inflater, container, savedInstanceState);
    }
}
