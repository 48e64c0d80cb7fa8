/*
 * Connects ChargeUnPayActivity's annotated fields to views in its layout and sends clicks on the
 * back, coupon and confirm views to its onClick. The constructor looks up each view by id in the
 * source view (the window's decor view when only the activity is given) and fails if a required
 * view is missing or has the wrong type. It keeps the three clickable views so that unbind can
 * detach their listeners. unbind may run only once: it nulls every bound field and listener, and a
 * second call throws.
 */
package com.melveren.yongche.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class ChargeUnPayActivity_ViewBinding implements Unbinder {
  private ChargeUnPayActivity target;

  /**
   * These three views are kept only so unbind can remove the click listeners attached here.
   */
  private View backView;

  private View confirmView;

  private View couponsMoneyView;

  @UiThread
  public ChargeUnPayActivity_ViewBinding(ChargeUnPayActivity target) {
    // Uses the decor view as the root, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeUnPayActivity_ViewBinding(final ChargeUnPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string when the id is absent, and castView then
    // checks the type. The same view is stored in the field and given a debounced listener, so
    // rapid repeat taps do not call onClick again and again.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.actiobBar = Utils.findRequiredViewAsType(source, R.id.actiob_bar, "field 'actiobBar'", RelativeLayout.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
    target.tvB1 = Utils.findRequiredViewAsType(source, R.id.tvB1, "field 'tvB1'", TextView.class);
    target.tvTotalElecMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalElecMoney, "field 'tvTotalElecMoney'", TextView.class);
    target.tvB2 = Utils.findRequiredViewAsType(source, R.id.tvB2, "field 'tvB2'", TextView.class);
    target.tvB3 = Utils.findRequiredViewAsType(source, R.id.tvB3, "field 'tvB3'", TextView.class);
    // line and view are bound as plain Views, with no type check beyond presence.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvCouponsTag = Utils.findRequiredViewAsType(source, R.id.tvCouponsTag, "field 'tvCouponsTag'", TextView.class);
    target.tvTotalServiceMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalServiceMoney, "field 'tvTotalServiceMoney'", TextView.class);
    target.tvParkingMoney = Utils.findRequiredViewAsType(source, R.id.tvParkingMoney, "field 'tvParkingMoney'", TextView.class);
    // Same pattern as back: the coupon label is bound, and its clicks go to the shared onClick,
    // which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tvCouponsMoney, "field 'tvCouponsMoney' and method 'onClick'");
    target.tvCouponsMoney = Utils.castView(view, R.id.tvCouponsMoney, "field 'tvCouponsMoney'", TextView.class);
    couponsMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.rlPayList = Utils.findRequiredViewAsType(source, R.id.rl_pay_list, "field 'rlPayList'", RecyclerView.class);
    // Confirm clicks also pass through the debounced listener, which keeps a quick double tap from
    // starting two doPay requests.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvCountMoney = Utils.findRequiredViewAsType(source, R.id.tv_count_money, "field 'tvCountMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeUnPayActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.actiobBar = null;
    target.tvTotalMoney = null;
    target.tvStationName = null;
    target.tvB1 = null;
    target.tvTotalElecMoney = null;
    target.tvB2 = null;
    target.tvB3 = null;
    target.line = null;
    target.tvCouponsTag = null;
    target.tvTotalServiceMoney = null;
    target.tvParkingMoney = null;
    target.tvCouponsMoney = null;
    target.tvText = null;
    target.tvFee = null;
    target.rlPayList = null;
    target.tvConfirm = null;
    target.view = null;
    target.tvCountMoney = null;

    // Listeners are removed through the kept views rather than the target fields, because those
    // fields were already nulled above.
    backView.setOnClickListener(null);
    backView = null;
    couponsMoneyView.setOnClickListener(null);
    couponsMoneyView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
