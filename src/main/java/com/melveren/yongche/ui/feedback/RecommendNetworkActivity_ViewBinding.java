/*
 * Connects the recommend-network activity's title, location, phone, reason, length-counter and
 * list views to its fields. It sends clicks on the location, submit and back views to the
 * activity's methods. The constructor does the lookups and installs the listeners, and unbind
 * reverses them. unbind may be called once; a second call throws.
 */
package com.melveren.yongche.ui.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class RecommendNetworkActivity_ViewBinding implements Unbinder {
  private RecommendNetworkActivity target;

  private View backView;

  private View locationView;

  private View submitView;

  @UiThread
  public RecommendNetworkActivity_ViewBinding(RecommendNetworkActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendNetworkActivity_ViewBinding(final RecommendNetworkActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The location text is both a field and a click target that opens area selection. The raw view
    // is kept in locationView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'recommendLocation' and method 'toSelectArea'");
    target.recommendLocation = Utils.castView(view, R.id.tv_location, "field 'recommendLocation'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectArea();
      }
    });
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'contactPhone'", EditText.class);
    target.textLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'textLength'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'reason'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // Submit and back are bound only as click targets; the activity has no fields for them here.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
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
    RecommendNetworkActivity target = this.target;
    // Nulling target before clearing makes unbind a one-time call; the second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recommendLocation = null;
    target.contactPhone = null;
    target.textLength = null;
    target.reason = null;
    target.mRecyclerView = null;

    // Each stored click view has its listener removed, and the reference is then dropped.
    locationView.setOnClickListener(null);
    locationView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
