/*
 * Binds ScanChargingActivity's views and click handlers in the ButterKnife style. The constructor
 * looks up each required view in the source tree, writes it into the activity's fields and wires
 * debounced clicks to activity methods. It keeps each clickable view so unbind can detach its
 * listener. unbind clears both the activity fields and these kept references, and may run only
 * once per binding.
 */
package com.melveren.yongche.ui.charging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.melveren.yongche.R;

public class ScanChargingActivity_ViewBinding implements Unbinder {
  private ScanChargingActivity target;

  private View flashlightView;

  private View inputOkView;

  private View backView;

  private View scanChangeView;

  private View inputChangeView;

  @UiThread
  public ScanChargingActivity_ViewBinding(ScanChargingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanChargingActivity_ViewBinding(final ScanChargingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.scanLayout = Utils.findRequiredViewAsType(source, R.id.layout_scan, "field 'scanLayout'", RelativeLayout.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'inputLayout'", RelativeLayout.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", QRCodeView.class);
    // The flashlight view is both a field and a click target, so it is looked up once untyped,
    // then cast for the field, and the untyped view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.flashlight, "field 'flashlight' and method 'flashlight'");
    target.flashlight = Utils.castView(view, R.id.flashlight, "field 'flashlight'", LinearLayout.class);
    flashlightView = view;
    // DebouncingOnClickListener forwards to doClick and ignores taps that arrive in quick
    // succession, so one burst of taps calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.flashlight();
      }
    });
    target.flashlightText = Utils.findRequiredViewAsType(source, R.id.flashlightText, "field 'flashlightText'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_ok, "field 'tvInputOk' and method 'inputOk'");
    target.tvInputOk = Utils.castView(view, R.id.input_ok, "field 'tvInputOk'", TextView.class);
    inputOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputOk();
      }
    });
    // The back view and both change views have no field in the activity; they are kept here only
    // so their listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_change, "method 'change'");
    scanChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both switch views call the same change method and pass the tapped view, so change must
        // tell the scan and input modes apart by that view.
        target.change(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_change, "method 'change'");
    inputChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.change(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanChargingActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.scanLayout = null;
    target.inputLayout = null;
    target.mQRCodeView = null;
    target.flashlight = null;
    target.flashlightText = null;
    target.mEditText = null;
    target.tvInputOk = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, each of which
    // references the activity.
    flashlightView.setOnClickListener(null);
    flashlightView = null;
    inputOkView.setOnClickListener(null);
    inputOkView = null;
    backView.setOnClickListener(null);
    backView = null;
    scanChangeView.setOnClickListener(null);
    scanChangeView = null;
    inputChangeView.setOnClickListener(null);
    inputChangeView = null;
  }
}
