/*
 * Connects OldLongRentActivity to its layout: it looks up six views by id and stores them in the
 * activity's fields. It also attaches click listeners to four views that call the activity's back,
 * locate, open-door and lock-door handlers. unbind reverses all of it, nulling the fields and
 * detaching the listeners, and may run only once.
 */
package com.melveren.yongche.ui.slrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melveren.yongche.R;

public class OldLongRentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private OldLongRentActivity target;

  /**
   * The four clickable views are kept so unbind can detach the listeners set on them.
   */
  private View viewBack;

  private View viewFindCar;

  private View viewOpenCarDoor;

  private View viewLockCarDoor;

  @UiThread
  public OldLongRentActivity_ViewBinding(OldLongRentActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldLongRentActivity_ViewBinding(final OldLongRentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated type; the quoted
    // text names the field or method in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
    target.tvCarGenreName = Utils.findRequiredViewAsType(source, R.id.tvCarGenreName, "field 'tvCarGenreName'", TextView.class);
    target.tvCarEndurance = Utils.findRequiredViewAsType(source, R.id.tvCarEndurance, "field 'tvCarEndurance'", TextView.class);
    target.tvDianLiang = Utils.findRequiredViewAsType(source, R.id.tvDianLiang, "field 'tvDianLiang'", TextView.class);
    target.iv_car_img = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'iv_car_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap does not send two car commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_car, "method 'findCarEvent'");
    viewFindCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findCarEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_car_door, "method 'openDoor'");
    viewOpenCarDoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDoor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock_car_door, "method 'lockCarDoor'");
    viewLockCarDoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lockCarDoor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OldLongRentActivity target = this.target;
    // A second unbind call fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvCarNumber = null;
    target.tvCarGenreName = null;
    target.tvCarEndurance = null;
    target.tvDianLiang = null;
    target.iv_car_img = null;

    // The listeners hold the activity, so detaching them lets the views stop referencing it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFindCar.setOnClickListener(null);
    viewFindCar = null;
    viewOpenCarDoor.setOnClickListener(null);
    viewOpenCarDoor = null;
    viewLockCarDoor.setOnClickListener(null);
    viewLockCarDoor = null;
  }
}
