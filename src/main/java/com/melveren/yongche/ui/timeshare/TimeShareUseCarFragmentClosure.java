/*
 * Thin closure that replays a held TimeShareUseCarFragment.onCreateView call, so an AspectJ around
 * advice can proceed into the real view creation.
 */
package com.melveren.yongche.ui.timeshare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeShareUseCarFragmentClosure extends AroundClosure {
   public TimeShareUseCarFragmentClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // The args argument is ignored; the state array must hold the fragment, inflater, container
      // and saved state at indexes 0 to 3.
      return ((TimeShareUseCarFragment)((Object[])this.state)[0]).onCreateView((LayoutInflater)((Object[])this.state)[1], (ViewGroup)((Object[])this.state)[2], (Bundle)((Object[])this.state)[3]);
   }
}
