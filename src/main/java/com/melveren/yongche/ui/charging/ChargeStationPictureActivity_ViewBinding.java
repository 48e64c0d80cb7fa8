/*
 * Binds ChargeStationPictureActivity to its layout: the constructor finds the pager and indicator
 * views, assigns them to the activity's fields and sends taps on the back icon to back(). unbind()
 * undoes all of this and may run only once.
 */
package com.melveren.yongche.ui.charging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;
import com.melveren.yongche.widgets.ViewPagerFixed;

public class ChargeStationPictureActivity_ViewBinding implements Unbinder {
  private ChargeStationPictureActivity target;

  /**
   * Kept so that unbind() can remove the listener it installed.
   */
  private View viewBack;

  @UiThread
  public ChargeStationPictureActivity_ViewBinding(ChargeStationPictureActivity target) {
    // The window's decor view is the root, so the ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeStationPictureActivity_ViewBinding(final ChargeStationPictureActivity target,
      View source) {
    this.target = target;

    View view;
    // If a view is missing or has another type, this throws, and the message names the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.photoshow_viewpager, "field 'mViewPager'", ViewPagerFixed.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mIndicator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    // The debouncing listener drops a click that comes too soon after another one, so a quick
    // double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeStationPictureActivity target = this.target;
    // Clearing target first makes a second unbind() fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
