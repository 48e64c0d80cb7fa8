/*
 * Connects a TimeShareLockOrderFragment to its inflated layout. The constructor finds each view by
 * id under source, stores the typed views in the fragment's fields and routes clicks on four views
 * to fragment methods. unbind undoes both steps: it clears the fragment fields and detaches the
 * listeners, so the views no longer point back at the fragment. The constructor runs on the UI
 * thread before unbind, and unbind works only once.
 */
package com.melveren.yongche.ui.timeshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class TimeShareLockOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private TimeShareLockOrderFragment target;

  /**
   * Kept only so unbind can detach the click listener; the other three View fields are held for
   * the same reason.
   */
  private View returnStationView;

  private View ivStationCasualView;

  private View feeView;

  private View drivingGuideView;

  @UiThread
  public TimeShareLockOrderFragment_ViewBinding(final TimeShareLockOrderFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description in its message when source lacks the id,
    // so a missing view surfaces at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.returnStation, "field 'returnStation' and method 'returnStationDetail'");
    target.returnStation = Utils.castView(view, R.id.returnStation, "field 'returnStation'", LinearLayout.class);
    returnStationView = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap does not call
    // returnStationDetail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnStationDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStationCasual, "field 'ivStationCasual' and method 'ivStationCasual'");
    target.ivStationCasual = Utils.castView(view, R.id.ivStationCasual, "field 'ivStationCasual'", ImageView.class);
    ivStationCasualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivStationCasual();
      }
    });
    // These views only fill fragment fields; they get no click handler, so no View reference is
    // kept for them.
    target.tvReturnStation = Utils.findRequiredViewAsType(source, R.id.tvReturnStation, "field 'tvReturnStation'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tvCarModel, "field 'tvCarModel'", TextView.class);
    target.tvSocAndRemainMileage = Utils.findRequiredViewAsType(source, R.id.tvSocAndRemainMileage, "field 'tvSocAndRemainMileage'", TextView.class);
    target.tvCurrentDays = Utils.findRequiredViewAsType(source, R.id.tvCurrentDays, "field 'tvCurrentDays'", TextView.class);
    target.tvDaysUnit = Utils.findRequiredViewAsType(source, R.id.tvDaysUnit, "field 'tvDaysUnit'", TextView.class);
    target.tvCurrentMinute = Utils.findRequiredViewAsType(source, R.id.tvCurrentMinute, "field 'tvCurrentMinute'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrentPrice, "field 'tvCurrentPrice'", TextView.class);
    // fee and drivingGuide get a click handler but no fragment field; only the local reference
    // needed by unbind is kept.
    view = Utils.findRequiredView(source, R.id.fee, "method 'feeDetail'");
    feeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.drivingGuide, "method 'drivingGuide'");
    drivingGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drivingGuide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, and the null check
    // makes a second unbind throw instead of silently passing.
    TimeShareLockOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnStation = null;
    target.ivStationCasual = null;
    target.tvReturnStation = null;
    target.tvCarNumber = null;
    target.tvCarModel = null;
    target.tvSocAndRemainMileage = null;
    target.tvCurrentDays = null;
    target.tvDaysUnit = null;
    target.tvCurrentMinute = null;
    target.tvCurrentPrice = null;

    // Removing the listeners matters because the anonymous classes capture target and would
    // otherwise keep the fragment reachable from the views.
    returnStationView.setOnClickListener(null);
    returnStationView = null;
    ivStationCasualView.setOnClickListener(null);
    ivStationCasualView = null;
    feeView.setOnClickListener(null);
    feeView = null;
    drivingGuideView.setOnClickListener(null);
    drivingGuideView = null;
  }
}
