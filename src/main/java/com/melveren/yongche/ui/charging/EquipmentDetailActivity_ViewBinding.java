/*
 * Wires EquipmentDetailActivity to its layout. The constructor looks up each view by id, stores it
 * in the matching field and hooks the refresh view to refresh(). unbind() reverses this and may
 * only be called once. The back view and the main button get their click listeners in the activity
 * itself, not here.
 */
package com.melveren.yongche.ui.charging;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

/**
 * @Title: YongCHE
 * @Package com.melveren.yongche.ui.charging
 * @Description: 充电桩设备详情
 */
public class EquipmentDetailActivity_ViewBinding implements Unbinder {
  private EquipmentDetailActivity target;

  private View refreshView;

  @UiThread
  public EquipmentDetailActivity_ViewBinding(EquipmentDetailActivity target) {
    // Without an explicit source the window's decor view is searched, so setContentView must have
    // run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentDetailActivity_ViewBinding(final EquipmentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is missing from the layout or has another
    // view type, rather than leaving a null field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvImageNumber = Utils.findRequiredViewAsType(source, R.id.tvImageNumber, "field 'tvImageNumber'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvStatusText = Utils.findRequiredViewAsType(source, R.id.tvStatusText, "field 'tvStatusText'", TextView.class);
    target.tvOperationGuide = Utils.findRequiredViewAsType(source, R.id.tvOperationGuide, "field 'tvOperationGuide'", TextView.class);
    target.tvEquipmentType = Utils.findRequiredViewAsType(source, R.id.tvEquipmentType, "field 'tvEquipmentType'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'refresh'");
    refreshView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives while the first click is
    // still being handled, so one tap gives one reload request.
    view.setOnClickListener(new DebouncingOnClickListener(){

      @Override
      public void doClick(View view) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivImage = null;
    target.tvImageNumber = null;
    target.ivType = null;
    target.tvSn = null;
    target.tvDeviceName = null;
    target.tvStatusText = null;
    target.tvOperationGuide = null;
    target.tvEquipmentType = null;
    target.tvPower = null;
    target.tvCurrent = null;
    target.mButton = null;

    // The listener is removed from the refresh view so the view no longer holds the activity
    // through the anonymous listener.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
