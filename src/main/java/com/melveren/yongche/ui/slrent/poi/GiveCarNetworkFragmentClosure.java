/*
 * Replays the fragment's view-creation call from inside AspectJ around advice. The constructor
 * stores a state array, and run unpacks it and calls onCreateView with the saved inflater,
 * container and bundle, handing the created view back to the advice.
 */
package com.melveren.yongche.ui.slrent.poi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original view-creation body of GiveCarNetworkFragment.
public class GiveCarNetworkFragmentClosure extends AroundClosure {

  public GiveCarNetworkFragmentClosure(Object[] args){
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The args passed to run are not read. The slot order fixed when the closure was built
    // (fragment, inflater, container, bundle, join point) is what makes each cast below correct.
    Object[] state = this.state;
    GiveCarNetworkFragment obj = (GiveCarNetworkFragment) state[0];
    LayoutInflater inflater = (LayoutInflater) state[1];
    ViewGroup container = (ViewGroup) state[2];
    Bundle savedInstanceState = (Bundle) state[3];
    JoinPoint joinPoint = (JoinPoint) state[4];
    return obj.onCreateView(inflater, container, savedInstanceState);
  }
}
