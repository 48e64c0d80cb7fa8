/*
 * Binds SystemMessageActivity's toolbar views and fragment container to its fields with
 * ButterKnife, and nulls them again in unbind. No listeners are installed here, because the
 * activity sets its own back listener. unbind therefore only clears fields and has no views of its
 * own to release.
 */
package com.melveren.yongche.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it, so a second call throws.
   */
  private SystemMessageActivity target;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Searches from the window's decor view, so any id in the activity's layout can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has the
    // wrong type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later call hits the check above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.right = null;
    target.rightTitle = null;
    target.fl = null;
  }
}
