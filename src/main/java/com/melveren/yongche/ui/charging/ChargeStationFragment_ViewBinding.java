/*
 * Connects ChargeStationFragment's @BindView fields and @OnClick methods to the views of an
 * inflated layout for ButterKnife. The constructor looks up each required view in source, casts it
 * to the field's type and stores it in the fragment. For the four clickable views it also keeps
 * its own reference and installs a debounced listener that calls the fragment's handler. unbind
 * reverses all of this: it clears the fragment's fields and detaches the listeners, and it can
 * succeed only once.
 */
package com.melveren.yongche.ui.charging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;
import com.melveren.yongche.widgets.RoundImageView;

public class ChargeStationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ChargeStationFragment target;

  /**
   * Clickable views are kept here, not only in the fragment, so unbind can remove their listeners.
   * rlInto has no fragment field, so this is its only reference.
   */
  private View ivImageView;
  private View tvImageNumberView;
  private View navTagView;
  private View rlIntoView;

  @UiThread
  public ChargeStationFragment_ViewBinding(final ChargeStationFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the layout lacks this id or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'showStationPictures'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", RoundImageView.class);
    ivImageView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a double tap opens the
    // picture screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStationPictures();
      }
    });
    // The image and its count label both open the same picture viewer.
    view = Utils.findRequiredView(source, R.id.tvImageNumber, "field 'tvImageNumber' and method 'showStationPictures'");
    target.tvImageNumber = Utils.castView(view, R.id.tvImageNumber, "field 'tvImageNumber'", TextView.class);
    tvImageNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStationPictures();
      }
    });
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tvOperatorName, "field 'tvOperatorName'", TextView.class);
    target.tvStationTypeName = Utils.findRequiredViewAsType(source, R.id.tvStationTypeName, "field 'tvStationTypeName'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tvOpenTime, "field 'tvOpenTime'", TextView.class);
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tvSlow, "field 'tvSlow'", TextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvParkingPrice = Utils.findRequiredViewAsType(source, R.id.tvParkingPrice, "field 'tvParkingPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // Layout id tvB4 feeds the field tvIntroB; renaming either side must keep this mapping.
    target.tvIntroB = Utils.findRequiredViewAsType(source, R.id.tvB4, "field 'tvIntroB'", TextView.class);
    target.tvStationIntro = Utils.findRequiredViewAsType(source, R.id.tvStationIntro, "field 'tvStationIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nav_tag, "field 'llNavTag' and method 'nav'");
    target.llNavTag = Utils.castView(view, R.id.nav_tag, "field 'llNavTag'", LinearLayout.class);
    navTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nav();
      }
    });
    target.tvNavi = Utils.findRequiredViewAsType(source, R.id.tvNavi, "field 'tvNavi'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    // Click-only binding: the view is needed just to attach the toScan listener.
    view = Utils.findRequiredView(source, R.id.rlInto, "method 'toScan'");
    rlIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeStationFragment target = this.target;
    // Throws instead of returning quietly, so a second unbind is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvImageNumber = null;
    target.tvStationName = null;
    target.tvOperatorName = null;
    target.tvStationTypeName = null;
    target.tvOpenTime = null;
    target.tvSlow = null;
    target.tvFast = null;
    target.tvPrice = null;
    target.tvParkingPrice = null;
    target.tvAddress = null;
    target.tvIntroB = null;
    target.tvStationIntro = null;
    target.llNavTag = null;
    target.tvNavi = null;
    target.tvPhoneNum = null;

    // Removing the listeners stops the views from holding callbacks into the fragment after its
    // fields are cleared.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvImageNumberView.setOnClickListener(null);
    tvImageNumberView = null;
    navTagView.setOnClickListener(null);
    navTagView = null;
    rlIntoView.setOnClickListener(null);
    rlIntoView = null;
  }
}
