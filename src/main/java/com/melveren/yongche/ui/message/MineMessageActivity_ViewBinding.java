/*
 * Binds a MineMessageActivity's views to its fields with ButterKnife and later releases them. The
 * constructor looks up each required view by id and casts it to the field's type. It also gives
 * the back button a debounced listener that forwards to the activity's onClick. unbind must then
 * be called exactly once to null those fields and detach the listener.
 */
package com.melveren.yongche.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class MineMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MineMessageActivity target;

  /**
   * Back button, kept only so unbind can remove the click listener it received.
   */
  private View backView;

  @UiThread
  public MineMessageActivity_ViewBinding(MineMessageActivity target) {
    // Uses the window's decor view as the search root, so views are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMessageActivity_ViewBinding(final MineMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description if the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.right = null;
    target.rightTitle = null;
    target.frameLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
