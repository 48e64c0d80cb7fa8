/*
 * Looks up each view the cancel-reason screen declares in a root view, stores it in the screen's
 * fields, and routes the continue and cancel buttons to its single onClick, which tells them apart
 * by id. unbind reverses this: it nulls every view field and detaches both button listeners. It
 * may run only once, and afterwards the screen's view fields are all null.
 */
package com.melveren.yongche.ui.slrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class SLCancelReasonActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here is how a second unbind is detected.
   */
  private SLCancelReasonActivity target;

  /**
   * Kept only so unbind can detach the click listener from the continue button.
   */
  private View continueClickView;

  private View cancelClickView;

  @UiThread
  public SLCancelReasonActivity_ViewBinding(SLCancelReasonActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SLCancelReasonActivity_ViewBinding(final SLCancelReasonActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, with the quoted field name in its message, if the id is absent or
    // the view has another type, rather than leaving a null field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    // The two buttons are fetched as plain views first, because the same view is both stored in a
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    continueClickView = view;
    // The debouncing wrapper passes the click on to onClick, where btn_continue just closes the
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SLCancelReasonActivity target = this.target;
    // A repeat unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.flTitle = null;
    target.llItem = null;
    target.cv = null;
    target.etDesc = null;
    target.tvIndex = null;
    target.btnContinue = null;
    target.btnCancel = null;
    target.llBottom = null;
    target.llOther = null;

    continueClickView.setOnClickListener(null);
    continueClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
