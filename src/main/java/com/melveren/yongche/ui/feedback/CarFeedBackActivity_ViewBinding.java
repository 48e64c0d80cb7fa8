/*
 * Wires the views of a CarFeedBackActivity layout into that activity's fields and click handlers,
 * and can undo the wiring. The two-argument constructor looks up each view by id under the given
 * root and fails if one is missing. It fills the activity's typed fields and attaches click
 * listeners that forward to scan, inputDescription, submit and back. The four clickable views are
 * kept so that unbind can detach their listeners. unbind works once: it clears the stored target
 * first, so a second call throws.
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

public class CarFeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null marks a binding that is already cleared.
   */
  private CarFeedBackActivity target;

  /**
   * This field and the next three hold the clicked views so unbind can remove their listeners
   * without another lookup.
   */
  private View viewScan;

  private View viewShowFrame;

  private View viewSubmit;

  private View viewBack;

  @UiThread
  public CarFeedBackActivity_ViewBinding(CarFeedBackActivity target) {
    // The decor view is the root of the whole window, so every id in the content view can be
    // found; call this after the layout is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarFeedBackActivity_ViewBinding(final CarFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    // The raw view is fetched once and used both for the field cast and the listener; the
    // description text only feeds the error message when the id is absent.
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'scan'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    viewScan = view;
    // A debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap runs scan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_show_frame, "field 'mShowFrame' and method 'inputDescription'");
    target.mShowFrame = Utils.castView(view, R.id.tv_comment_show_frame, "field 'mShowFrame'", TextView.class);
    viewShowFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputDescription(v);
      }
    });
    target.mCommentFrame = Utils.findRequiredViewAsType(source, R.id.ll_comment_ui, "field 'mCommentFrame'", LinearLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'description'", EditText.class);
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTextSize'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.tv_submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
    // back is bound as a method only, so no activity field is set here and viewBack is the only
    // reference kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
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
    CarFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before the other fields makes any later unbind call fail at the
    // check above.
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

    // Removing the listeners drops the anonymous handlers, which hold the activity through the
    // captured target.
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewShowFrame.setOnClickListener(null);
    viewShowFrame = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
