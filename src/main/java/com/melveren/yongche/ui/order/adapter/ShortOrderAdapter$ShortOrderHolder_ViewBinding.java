/*
 * Connects the views of a time-share order row to ShortOrderAdapter.ShortOrderHolder: six text
 * views, two image views and two LinearLayout containers for the pickup and return station lines.
 * ButterKnife.bind in the holder's constructor runs this constructor, which finds each view by id
 * and stores it in the holder's package-visible fields; unbind nulls those fields and may be
 * called once.
 */
package com.melveren.yongche.ui.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class ShortOrderAdapter$ShortOrderHolder_ViewBinding implements Unbinder {
  private ShortOrderAdapter.ShortOrderHolder target;

  @UiThread
  public ShortOrderAdapter$ShortOrderHolder_ViewBinding(ShortOrderAdapter.ShortOrderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or the view has another type,
    // so the layout must carry every id listed here with the matching view type.
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.ivMoney, "field 'ivMoney'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.takeStation = Utils.findRequiredViewAsType(source, R.id.takeStation, "field 'takeStation'", LinearLayout.class);
    target.tvTakeStation = Utils.findRequiredViewAsType(source, R.id.tvTakeStation, "field 'tvTakeStation'", TextView.class);
    target.returnStation = Utils.findRequiredViewAsType(source, R.id.returnStation, "field 'returnStation'", LinearLayout.class);
    target.tvReturnStation = Utils.findRequiredViewAsType(source, R.id.tvReturnStation, "field 'tvReturnStation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortOrderAdapter.ShortOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check instead of running again.
    this.target = null;

    target.tvCarNumber = null;
    target.tvOrderStatus = null;
    target.ivTime = null;
    target.tvTime = null;
    target.ivMoney = null;
    target.tvMoney = null;
    target.takeStation = null;
    target.tvTakeStation = null;
    target.returnStation = null;
    target.tvReturnStation = null;
  }
}
