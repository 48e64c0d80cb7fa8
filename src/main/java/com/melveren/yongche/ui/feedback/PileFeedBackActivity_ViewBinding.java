/*
 * Connects a pile feedback activity's views to its fields and sends clicks on four of them to its
 * methods, then undoes both when unbound. The two-argument constructor looks up each view by id
 * under a root view. It stores each view on the target. For the scan, description frame, submit
 * and back views it also keeps the view in a local field and installs a click listener that calls
 * the target. unbind clears the target's fields, removes those four listeners and drops the kept
 * views.
 */
package com.melveren.yongche.ui.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class PileFeedBackActivity_ViewBinding implements Unbinder {
  private PileFeedBackActivity target;

  private View backView;

  private View submitView;

  private View scanView;

  private View showFrameView;

  @UiThread
  public PileFeedBackActivity_ViewBinding(PileFeedBackActivity target) {
    // The decor view is the root, so every id looked up below must already be in the activity's
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PileFeedBackActivity_ViewBinding(final PileFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    // This view is both a field and a click target, so it is found once as a plain View and cast
    // for the field. It is also kept in scanView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'scan'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    scanView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // delivered, so a double tap calls scan() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_show_frame, "field 'mShowFrame' and method 'inputDescription'");
    target.mShowFrame = Utils.castView(view, R.id.tv_comment_show_frame, "field 'mShowFrame'", TextView.class);
    showFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // inputDescription and submit receive the clicked view; scan and back are called without
        // arguments.
        target.inputDescription(v);
      }
    });
    target.mCommentFrame = Utils.findRequiredViewAsType(source, R.id.ll_comment_ui, "field 'mCommentFrame'", LinearLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'description'", EditText.class);
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTextSize'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.tv_submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
    // Back is only a click target, so no field on the target is set for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw
    // IllegalStateException instead of clearing again.
    PileFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.number = null;
    target.scan = null;
    target.mShowFrame = null;
    target.mCommentFrame = null;
    target.description = null;
    target.mTextSize = null;
    target.mRecyclerView = null;
    target.submit = null;

    // Detaching the listeners before dropping the views stops the views from keeping alive the
    // anonymous listeners, which hold the activity.
    scanView.setOnClickListener(null);
    scanView = null;
    showFrameView.setOnClickListener(null);
    showFrameView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
