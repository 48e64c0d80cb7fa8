/*
 * Connects a TSPoiBottomStationFragment to the views of its inflated layout. The constructor looks
 * up each view by id under the given root, stores it in the fragment's fields, and sends clicks on
 * four of them to the fragment's onClickView. unbind reverses this by clearing all sixteen fields
 * and all four listeners, and it may succeed only once per binding. The fragment must expose these
 * fields and onClickView, and the layout must contain every id used here.
 */
package com.melveren.yongche.ui.timeshare.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class TSPoiBottomStationFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterward marks the binding as already
   * released.
   */
  private TSPoiBottomStationFragment target;

  /**
   * The four clickable views are kept here as well as in the fragment, so unbind can still remove
   * their listeners after the fragment's fields are nulled.
   */
  private View ivCarParkingPriceTipView;

  private View carParkingPriceTipView;

  private View ivIconMidView;

  private View tvDetailView;

  /**
   * source is the root searched for every id; a missing id makes the required lookups throw, with
   * the quoted description naming the field in the message.
   */
  @UiThread
  public TSPoiBottomStationFragment_ViewBinding(final TSPoiBottomStationFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvNaivText = Utils.findRequiredViewAsType(source, R.id.tv_naiv_text, "field 'tvNaivText'", TextView.class);
    target.llNaiv = Utils.findRequiredViewAsType(source, R.id.ll_naiv, "field 'llNaiv'", LinearLayout.class);
    target.tvCarParkingPriceTip = Utils.findRequiredViewAsType(source, R.id.tvCarParkingPriceTip, "field 'tvCarParkingPriceTip'", TextView.class);
    // Clickable views take two steps, a plain lookup and then a cast, because the untyped view is
    // also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ivCarParkingPriceTip, "field 'ivCarParkingPriceTip' and method 'onClickView'");
    target.ivCarParkingPriceTip = Utils.castView(view, R.id.ivCarParkingPriceTip, "field 'ivCarParkingPriceTip'", ImageView.class);
    ivCarParkingPriceTipView = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so rapid repeat taps do not each reach onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share onClickView, which receives the clicked view itself.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carParkingPriceTipView, "field 'carParkingPriceTipView' and method 'onClickView'");
    target.carParkingPriceTipView = Utils.castView(view, R.id.carParkingPriceTipView, "field 'carParkingPriceTipView'", LinearLayout.class);
    carParkingPriceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ivIconLeft = Utils.findRequiredViewAsType(source, R.id.iv_icon_left, "field 'ivIconLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_mid, "field 'ivIconMid' and method 'onClickView'");
    target.ivIconMid = Utils.castView(view, R.id.iv_icon_mid, "field 'ivIconMid'", ImageView.class);
    ivIconMidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvCoordName = Utils.findRequiredViewAsType(source, R.id.tv_coord_name, "field 'tvCoordName'", TextView.class);
    target.ivIconRight = Utils.findRequiredViewAsType(source, R.id.iv_icon_right, "field 'ivIconRight'", ImageView.class);
    target.tvCoordAddress = Utils.findRequiredViewAsType(source, R.id.tv_coord_address, "field 'tvCoordAddress'", TextView.class);
    target.llNetworkIntro = Utils.findRequiredViewAsType(source, R.id.ll_network_intro, "field 'llNetworkIntro'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClickView'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvSetGiveCarNetwork = Utils.findRequiredViewAsType(source, R.id.tv_set_give_car_network, "field 'tvSetGiveCarNetwork'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TSPoiBottomStationFragment target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the guard above also trips if a later step throws.
    this.target = null;

    target.tvNaivText = null;
    target.llNaiv = null;
    target.tvCarParkingPriceTip = null;
    target.ivCarParkingPriceTip = null;
    target.carParkingPriceTipView = null;
    target.ivIconLeft = null;
    target.ivIconMid = null;
    target.tvCoordName = null;
    target.ivIconRight = null;
    target.tvCoordAddress = null;
    target.llNetworkIntro = null;
    target.tvDetail = null;
    target.rlTop = null;
    target.tvSetGiveCarNetwork = null;
    target.tvOpenTime = null;
    target.tvDescription = null;

    // Each anonymous listener captures the fragment, so removing the listeners stops a view that
    // outlives this binding from keeping the fragment reachable.
    ivCarParkingPriceTipView.setOnClickListener(null);
    ivCarParkingPriceTipView = null;
    carParkingPriceTipView.setOnClickListener(null);
    carParkingPriceTipView = null;
    ivIconMidView.setOnClickListener(null);
    ivIconMidView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
