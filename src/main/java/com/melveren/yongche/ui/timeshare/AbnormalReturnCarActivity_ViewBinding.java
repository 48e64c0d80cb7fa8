/*
 * Connects the abnormal-return activity to its layout. It looks up the photo view, the submit text
 * view and the back button, assigns the first two to the activity's fields, and gives all three
 * debounced click listeners that call takePhoto, submit and back. unbind reverses this by clearing
 * the fields and listeners, and it can run only once.
 */
package com.melveren.yongche.ui.timeshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class AbnormalReturnCarActivity_ViewBinding implements Unbinder {
  private AbnormalReturnCarActivity target;

  private View image2View;

  private View submitView;

  private View backView;

  @UiThread
  public AbnormalReturnCarActivity_ViewBinding(AbnormalReturnCarActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalReturnCarActivity_ViewBinding(final AbnormalReturnCarActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'image2' and method 'takePhoto'");
    target.image2 = Utils.castView(view, R.id.iv_2, "field 'image2'", ImageView.class);
    image2View = view;
    // The debounced listener drops a repeated tap that arrives before the previous one is handled,
    // so one burst of taps starts one capture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTextView' and method 'submit'");
    target.mTextView = Utils.castView(view, R.id.tv_submit, "field 'mTextView'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
    // The back button gets only a listener. No activity field holds it.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalReturnCarActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image2 = null;
    target.mTextView = null;

    // Removing the listeners stops the views from holding references back to the activity.
    image2View.setOnClickListener(null);
    image2View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
