/*
 * Binds the fourteen TextView fields of ChargeOrderDetailActivity and sends clicks on the back
 * view to its back method. The constructor does the lookups and attaches the listener. unbind
 * undoes both and can be called only once, because a second call throws.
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

public class ChargeOrderDetailActivity_ViewBinding implements Unbinder {
  private ChargeOrderDetailActivity target;

  /**
   * The back view has no field in the activity, so this reference is the only one unbind can use
   * to detach its listener.
   */
  private View viewBack;

  @UiThread
  public ChargeOrderDetailActivity_ViewBinding(ChargeOrderDetailActivity target) {
    // The decor view root means the lookup covers the whole window, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeOrderDetailActivity_ViewBinding(final ChargeOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the field, if the id is absent or the
    // view is not a TextView.
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
    target.tvTotalElecMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalElecMoney, "field 'tvTotalElecMoney'", TextView.class);
    target.tvTotalServiceMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalServiceMoney, "field 'tvTotalServiceMoney'", TextView.class);
    target.tvParkingMoney = Utils.findRequiredViewAsType(source, R.id.tvParkingMoney, "field 'tvParkingMoney'", TextView.class);
    target.tvTotalPower = Utils.findRequiredViewAsType(source, R.id.tvTotalPower, "field 'tvTotalPower'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvOperatorConnectorId = Utils.findRequiredViewAsType(source, R.id.tvOperatorConnectorId, "field 'tvOperatorConnectorId'", TextView.class);
    target.tvStopReason = Utils.findRequiredViewAsType(source, R.id.tvStopReason, "field 'tvStopReason'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.tvCouponsTag = Utils.findRequiredViewAsType(source, R.id.tvCouponsTag, "field 'tvCouponsTag'", TextView.class);
    target.tvCouponsMoney = Utils.findRequiredViewAsType(source, R.id.tvCouponsMoney, "field 'tvCouponsMoney'", TextView.class);
    // The back view is bound only to a method, so it stays a plain View with no cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    // The debouncing listener ignores rapid repeat taps, so back is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeOrderDetailActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on a null reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalMoney = null;
    target.tvStationName = null;
    target.tvTotalElecMoney = null;
    target.tvTotalServiceMoney = null;
    target.tvParkingMoney = null;
    target.tvTotalPower = null;
    target.tvDuration = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvOperatorConnectorId = null;
    target.tvStopReason = null;
    target.tvPayWay = null;
    target.tvCouponsTag = null;
    target.tvCouponsMoney = null;

    // Detaching the listener releases the anonymous listener, which holds the activity through the
    // captured target.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
