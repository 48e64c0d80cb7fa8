package com.melveren.yongche.ui.timeshare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeSharePayInfoFragmentClosure extends AroundClosure {
   public TimeSharePayInfoFragmentClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // The run arguments are ignored. The view is built from the captured state, whose slots must
      // stay in the order fragment, inflater, container, bundle, join point.
      return TimeSharePayInfoFragment.inflateView((TimeSharePayInfoFragment)((Object[])this.a)[0], (LayoutInflater)((Object[])this.a)[1], (ViewGroup)((Object[])this.a)[2], (Bundle)((Object[])this.a)[3], (JoinPoint)((Object[])this.a)[4]);
   }
}
