/*
 * Wires three clickable views of a TimeSharePayInfoFragment layout to fragment methods: the order
 * tip, closing the package panel and declining the package. No view is stored in the fragment. The
 * binding keeps the views only so unbind can detach their listeners.
 */
package com.melveren.yongche.ui.timeshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class TimeSharePayInfoFragment_ViewBinding implements Unbinder {
  private TimeSharePayInfoFragment target;

  private View ivOrderTipView;

  private View ivPackageCloseView;

  private View cantPackageView;

  @UiThread
  public TimeSharePayInfoFragment_ViewBinding(final TimeSharePayInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no field is bound; it appears in the error
    // when source lacks the id.
    view = Utils.findRequiredView(source, R.id.ivOrderTip, "method 'ivOrderTip'");
    ivOrderTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivOrderTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPackageClose, "method 'closePackage'");
    ivPackageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePackage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCantPackage, "method 'unJoinPackage'");
    cantPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unJoinPackage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before touching the views marks the binding cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Detaching each listener drops the fragment reference captured by its anonymous class.
    ivOrderTipView.setOnClickListener(null);
    ivOrderTipView = null;
    ivPackageCloseView.setOnClickListener(null);
    ivPackageCloseView = null;
    cantPackageView.setOnClickListener(null);
    cantPackageView = null;
  }
}
