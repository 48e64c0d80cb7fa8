/*
 * Binds ChargingActivity to its layout. The constructor finds the charging view and the seven
 * readout text views and assigns them to the activity's fields. It also sends taps on the
 * finish-charging text to finishCharging() and taps on the back view to back(). unbind() clears
 * those fields and listeners, and a second call throws.
 */
package com.melveren.yongche.ui.charging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;
import com.melveren.yongche.common.widgets.chargingview.ChargingView;

public class ChargingActivity_ViewBinding implements Unbinder {
  private ChargingActivity target;

  /**
   * Stored, like viewBack, only so unbind() can remove the listener it installed.
   */
  private View viewFinishCharging;

  private View viewBack;

  @UiThread
  public ChargingActivity_ViewBinding(ChargingActivity target) {
    // Searches from the window's decor view, so the whole activity content is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingActivity_ViewBinding(final ChargingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, and the message names the
    // field, so layout errors show up at bind time.
    target.mChargingView = Utils.findRequiredViewAsType(source, R.id.chargingView, "field 'mChargingView'", ChargingView.class);
    target.tvCurrentA = Utils.findRequiredViewAsType(source, R.id.tvCurrentA, "field 'tvCurrentA'", TextView.class);
    target.tvVoltageA = Utils.findRequiredViewAsType(source, R.id.tvVoltageA, "field 'tvVoltageA'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvElecMoney = Utils.findRequiredViewAsType(source, R.id.tvElecMoney, "field 'tvElecMoney'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tvServiceMoney, "field 'tvServiceMoney'", TextView.class);
    target.tvParkingMoney = Utils.findRequiredViewAsType(source, R.id.tvParkingMoney, "field 'tvParkingMoney'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks that the found
    // view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tvFinishCharging, "field 'tvFinishCharging' and method 'finishCharging'");
    target.tvFinishCharging = Utils.castView(view, R.id.tvFinishCharging, "field 'tvFinishCharging'", TextView.class);
    viewFinishCharging = view;
    // The debouncing listener ignores a tap that follows another too quickly, so one confirmation
    // dialog opens per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCharging();
      }
    });
    // The back view is needed only for its click, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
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
    ChargingActivity target = this.target;
    // Clearing target first makes any later unbind() throw instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChargingView = null;
    target.tvCurrentA = null;
    target.tvVoltageA = null;
    target.tvTotalMoney = null;
    target.tvElecMoney = null;
    target.tvServiceMoney = null;
    target.tvParkingMoney = null;
    target.tvDuration = null;
    target.tvFinishCharging = null;

    // Removing the listeners keeps the views from holding the activity after binding ends.
    viewFinishCharging.setOnClickListener(null);
    viewFinishCharging = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
