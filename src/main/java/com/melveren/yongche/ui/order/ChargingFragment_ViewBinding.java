/*
 * Looks up ChargingFragment's refresh layout, list and empty-state view by id in the inflated
 * layout and stores them in its fields; unbind clears them again.
 */
package com.melveren.yongche.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.yongche.R;
import com.melveren.yongche.common.tkrefreshlayout.TwinklingRefreshLayout;

public class ChargingFragment_ViewBinding implements Unbinder {
  private ChargingFragment target;

  @UiThread
  public ChargingFragment_ViewBinding(ChargingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name in the error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mNullPage = Utils.findRequiredViewAsType(source, R.id.fl_null_page, "field 'mNullPage'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNullPage = null;
  }
}
