/*
 * Binds a StationCardFragment's layout to the fragment's view fields and sends clicks to its
 * handler methods, using ButterKnife's Utils lookups. The constructor finds each view by id in the
 * source view and casts it to the field's type. For clickable views it attaches a
 * DebouncingOnClickListener that calls the matching target method, and it keeps those views in its
 * own fields. unbind() reverses this by clearing the target, nulling every bound field on the
 * fragment and detaching each listener; a second call throws IllegalStateException. The
 * constructor runs on the UI thread, after the layout holding all these ids is inflated.
 */
package com.melveren.yongche.ui.timeshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class StationCardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private StationCardFragment target;

  /**
   * Clickable views are kept here only so unbind() can remove their listeners, including views the
   * fragment has no field for.
   */
  private View takeStationView;

  private View ivStationCasualView;

  private View tvTakeStationView;

  private View sameWithTakeView;

  private View returnStationView;

  private View ivReturnStationCasualView;

  private View tvReturnStationView;

  private View flGuideStationView;

  private View ivGuideCloseView;

  private View ivCarParkingPriceTipView;

  private View ivStationDetailView;

  private View tvSubscribeView;

  @UiThread
  public StationCardFragment_ViewBinding(final StationCardFragment target, View source) {
    this.target = target;

    View view;
    target.carParkingPriceTipView = Utils.findRequiredViewAsType(source, R.id.carParkingPriceTipView, "field 'carParkingPriceTipView'", LinearLayout.class);
    target.tvCarParkingPriceTip = Utils.findRequiredViewAsType(source, R.id.tvCarParkingPriceTip, "field 'tvCarParkingPriceTip'", TextView.class);
    // takeStation and tvTakeStation both call takeStationDetail, so tapping the row or its label
    // has the same effect.
    view = Utils.findRequiredView(source, R.id.takeStation, "field 'takeStation' and method 'takeStationDetail'");
    target.takeStation = Utils.castView(view, R.id.takeStation, "field 'takeStation'", LinearLayout.class);
    takeStationView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being dispatched, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeStationDetail();
      }
    });
    // ivStationCasual and ivReturnStationCasual share the handler ivStationCasual(v). It is the
    // only handler here that receives the tapped view.
    view = Utils.findRequiredView(source, R.id.ivStationCasual, "field 'ivStationCasual' and method 'ivStationCasual'");
    target.ivStationCasual = Utils.castView(view, R.id.ivStationCasual, "field 'ivStationCasual'", ImageView.class);
    ivStationCasualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivStationCasual(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTakeStation, "field 'tvTakeStation' and method 'takeStationDetail'");
    target.tvTakeStation = Utils.castView(view, R.id.tvTakeStation, "field 'tvTakeStation'", TextView.class);
    tvTakeStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeStationDetail();
      }
    });
    // Taps on the sameWithTake row call selectSameStation; the checkbox and tvSameWithTake inside
    // it are bound below as fields only, with no listener of their own.
    view = Utils.findRequiredView(source, R.id.sameWithTake, "field 'sameWithTake' and method 'selectSameStation'");
    target.sameWithTake = Utils.castView(view, R.id.sameWithTake, "field 'sameWithTake'", LinearLayout.class);
    sameWithTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSameStation();
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvSameWithTake = Utils.findRequiredViewAsType(source, R.id.tvSameWithTake, "field 'tvSameWithTake'", TextView.class);
    // returnStation and tvReturnStation both route to selectReturnStation.
    view = Utils.findRequiredView(source, R.id.returnStation, "field 'returnStation' and method 'selectReturnStation'");
    target.returnStation = Utils.castView(view, R.id.returnStation, "field 'returnStation'", LinearLayout.class);
    returnStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectReturnStation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReturnStationCasual, "field 'ivReturnStationCasual' and method 'ivStationCasual'");
    target.ivReturnStationCasual = Utils.castView(view, R.id.ivReturnStationCasual, "field 'ivReturnStationCasual'", ImageView.class);
    ivReturnStationCasualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivStationCasual(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReturnStation, "field 'tvReturnStation' and method 'selectReturnStation'");
    target.tvReturnStation = Utils.castView(view, R.id.tvReturnStation, "field 'tvReturnStation'", TextView.class);
    tvReturnStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectReturnStation();
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mIndicator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSubscribe, "field 'tvSubscribe' and method 'subscribe'");
    target.tvSubscribe = Utils.castView(view, R.id.tvSubscribe, "field 'tvSubscribe'", TextView.class);
    tvSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subscribe();
      }
    });
    view = Utils.findRequiredView(source, R.id.flGuideStation, "field 'flGuideStation' and method 'guideStation'");
    target.flGuideStation = Utils.castView(view, R.id.flGuideStation, "field 'flGuideStation'", LinearLayout.class);
    flGuideStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guideStation();
      }
    });
    target.tvGuideStationName = Utils.findRequiredViewAsType(source, R.id.tvGuideStationName, "field 'tvGuideStationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivGuideClose, "field 'ivGuideClose' and method 'guideClose'");
    target.ivGuideClose = Utils.castView(view, R.id.ivGuideClose, "field 'ivGuideClose'", ImageView.class);
    ivGuideCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guideClose();
      }
    });
    // This view is bound only for its click and has no fragment field, so ivCarParkingPriceTipView
    // is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ivCarParkingPriceTip, "method 'clickCarParkingDetail'");
    ivCarParkingPriceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCarParkingDetail();
      }
    });
    // Like ivCarParkingPriceTip, this view is bound for its click only.
    view = Utils.findRequiredView(source, R.id.ivStationDetail, "method 'stationDetail'");
    ivStationDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stationDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared first, so a repeated call hits
    // the null check and throws instead of touching the fragment again.
    StationCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds none of the bound views, so its view fields must not be used
    // until a new binding is created.
    target.carParkingPriceTipView = null;
    target.tvCarParkingPriceTip = null;
    target.takeStation = null;
    target.ivStationCasual = null;
    target.tvTakeStation = null;
    target.sameWithTake = null;
    target.checkbox = null;
    target.tvSameWithTake = null;
    target.returnStation = null;
    target.ivReturnStationCasual = null;
    target.tvReturnStation = null;
    target.viewpager = null;
    target.mIndicator = null;
    target.tvSubscribe = null;
    target.flGuideStation = null;
    target.tvGuideStationName = null;
    target.ivGuideClose = null;

    // Each anonymous listener captures the fragment. Clearing the listeners stops the views from
    // keeping the fragment reachable.
    takeStationView.setOnClickListener(null);
    takeStationView = null;
    ivStationCasualView.setOnClickListener(null);
    ivStationCasualView = null;
    tvTakeStationView.setOnClickListener(null);
    tvTakeStationView = null;
    sameWithTakeView.setOnClickListener(null);
    sameWithTakeView = null;
    returnStationView.setOnClickListener(null);
    returnStationView = null;
    ivReturnStationCasualView.setOnClickListener(null);
    ivReturnStationCasualView = null;
    tvReturnStationView.setOnClickListener(null);
    tvReturnStationView = null;
    flGuideStationView.setOnClickListener(null);
    flGuideStationView = null;
    ivGuideCloseView.setOnClickListener(null);
    ivGuideCloseView = null;
    ivCarParkingPriceTipView.setOnClickListener(null);
    ivCarParkingPriceTipView = null;
    ivStationDetailView.setOnClickListener(null);
    ivStationDetailView = null;
    tvSubscribeView.setOnClickListener(null);
    tvSubscribeView = null;
  }
}
