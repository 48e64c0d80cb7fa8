/*
 * Connects the four text views of a charging-order row to ChargingAdapter.ChargingHolder:
 * ButterKnife.bind in the holder's constructor runs this constructor, which finds each view by id
 * in the row and stores it in the holder's fields, and unbind clears them.
 */
package com.melveren.yongche.ui.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class ChargingAdapter$ChargingHolder_ViewBinding implements Unbinder {
  private ChargingAdapter.ChargingHolder target;

  @UiThread
  public ChargingAdapter$ChargingHolder_ViewBinding(ChargingAdapter.ChargingHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the row lacks this id or the view there is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'orderStatus'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingAdapter.ChargingHolder target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.orderStatus = null;
    target.time = null;
    target.money = null;
  }
}
