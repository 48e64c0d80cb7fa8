/*
 * Connects the five text views of a long-rental order row to LongOrderAdapter.LongOrderHolder:
 * ButterKnife.bind in the holder's constructor runs this constructor, which finds each view by id
 * and writes it into the holder's package-visible fields, and unbind sets them back to null.
 */
package com.melveren.yongche.ui.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class LongOrderAdapter$LongOrderHolder_ViewBinding implements Unbinder {
  private LongOrderAdapter.LongOrderHolder target;

  @UiThread
  public LongOrderAdapter$LongOrderHolder_ViewBinding(LongOrderAdapter.LongOrderHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the row has no view with this id or that view is not a
    // TextView.
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTakeStation = Utils.findRequiredViewAsType(source, R.id.tvTakeStation, "field 'tvTakeStation'", TextView.class);
    target.tvReturnStation = Utils.findRequiredViewAsType(source, R.id.tvReturnStation, "field 'tvReturnStation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongOrderAdapter.LongOrderHolder target = this.target;
    // Bindings can be cleared only once; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNumber = null;
    target.tvOrderStatus = null;
    target.tvDate = null;
    target.tvTakeStation = null;
    target.tvReturnStation = null;
  }
}
