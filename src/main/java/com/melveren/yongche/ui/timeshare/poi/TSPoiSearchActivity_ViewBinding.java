/*
 * Connects a TSPoiSearchActivity to the views of its layout. Fields are filled from lookups by id,
 * taps on the cancel text call the activity's cancel, and taps on the location icon call its
 * location. unbind clears those fields and both listeners and throws if called a second time.
 */
package com.melveren.yongche.ui.timeshare.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melveren.yongche.R;
import com.melveren.yongche.widgets.ClearEditText;

public class TSPoiSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private TSPoiSearchActivity target;

  private View tvCancelView;

  private View ivLocationView;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set or the required lookups throw.
   */
  @UiThread
  public TSPoiSearchActivity_ViewBinding(TSPoiSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TSPoiSearchActivity_ViewBinding(final TSPoiSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each click target is also kept as an untyped view so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // cancel takes no argument, so the clicked view is discarded; clicks are debounced like
        // the location icon's.
        target.cancel();
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'location'");
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.llDistanceAndTime = Utils.findRequiredViewAsType(source, R.id.ll_distance_and_time, "field 'llDistanceAndTime'", LinearLayout.class);
    // The field name and the layout id differ here; the id, not the field name, decides which view
    // is bound.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.clear_edittext, "field 'searchView'", ClearEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TSPoiSearchActivity target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.actionBar = null;
    target.tvDistance = null;
    target.ivLocation = null;
    target.frame = null;
    target.rootView = null;
    target.llDistanceAndTime = null;
    target.searchView = null;
    target.mRecyclerView = null;
    target.mMapView = null;

    // Each anonymous listener holds the activity, so removing them after the fields are nulled
    // breaks the last links from these views back to it.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
