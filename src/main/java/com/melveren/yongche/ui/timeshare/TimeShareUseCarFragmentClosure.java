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
      return TimeShareUseCarFragment.createView((TimeShareUseCarFragment)((Object[])this.a)[0], (LayoutInflater)((Object[])this.a)[1], (ViewGroup)((Object[])this.a)[2], (Bundle)((Object[])this.a)[3], (JoinPoint)((Object[])this.a)[4]);
   }
}
