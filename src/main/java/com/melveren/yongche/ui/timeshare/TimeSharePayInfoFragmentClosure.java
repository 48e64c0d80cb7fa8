/*
 * Thin closure that replays a held TimeSharePayInfoFragment.onCreateView call, so an AspectJ
 * around advice can proceed into the real view creation.
 */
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
      // The args argument is ignored; the state array must hold the fragment, inflater, container
      // and saved state at indexes 0 to 3.
      return ((TimeSharePayInfoFragment)((Object[])this.state)[0]).onCreateView((LayoutInflater)((Object[])this.state)[1], (ViewGroup)((Object[])this.state)[2], (Bundle)((Object[])this.state)[3]);
   }
}
