/*
 * Wraps ViewPager's touch handling so that an IllegalArgumentException thrown by the base class is
 * caught and its stack trace printed. The event is then reported as not handled instead of the
 * exception propagating.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class ViewPagerFixed extends ViewPager {

	//解决viewpager潜在的crash
	public ViewPagerFixed(Context context) {
		super(context);
	}

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			ThrowableExtension.printStackTrace(e);
		}
		// Returning false here means the event is reported as not consumed.
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			ThrowableExtension.printStackTrace(e);
		}
		// Returning false means the pager does not intercept, so child views keep receiving the
		// gesture.
		return false;
	}
}
