/*
 * Wires the views of one equipment list row into the holder's fields and later clears them. The
 * constructor looks up every view by its id inside the row view and stores it in the matching
 * holder field, and unbind nulls the same fields. A binding serves one holder once: after unbind
 * the stored target is gone, so a second unbind fails.
 */
package com.melveren.yongche.ui.charging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class EquipmentsAdapter$EquipmentHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set in the constructor and cleared by unbind, which uses null here
   * to detect a repeated call.
   */
  private EquipmentsAdapter.EquipmentHolder target;

  @UiThread
  public EquipmentsAdapter$EquipmentHolder_ViewBinding(EquipmentsAdapter.EquipmentHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the given
    // class, so the layout must contain all eleven views.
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
    // The layout id button feeds the field mButton. The quoted string only names the field in the
    // error message.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentsAdapter.EquipmentHolder target = this.target;
    // Because the target is cleared right after this check, a second unbind on the same binding
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views once the binding is
    // released.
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
  }
}
