/*
 * Holds a deferred call to TSPoiStationFragment.createView as an AspectJ around-closure, which an
 * aspect invokes when it builds the fragment's view.
 */
package com.melveren.yongche.ui.timeshare.poi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StationCreateViewClosure extends AroundClosure {

  public StationCreateViewClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slots 0 to 4 must follow the order of the array built in TSPoiStationFragment.onCreateView,
    // or a cast here fails.
    Object[] state = this.state;
    TSPoiStationFragment fragment = (TSPoiStationFragment)state[0];
    LayoutInflater inflater = (LayoutInflater)state[1];
    ViewGroup container = (ViewGroup)state[2];
    Bundle savedInstanceState = (Bundle)state[3];
    JoinPoint joinPoint = (JoinPoint)state[4];
    return TSPoiStationFragment.createView(fragment, inflater, container, savedInstanceState, joinPoint);
  }
}
