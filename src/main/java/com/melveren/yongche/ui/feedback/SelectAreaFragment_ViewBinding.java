/*
 * Binds SelectAreaFragment's views: it finds the area text and the recommend button in the
 * inflated layout and wires the button to recommend through a debouncing listener. unbind undoes
 * both.
 */
package com.melveren.yongche.ui.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class SelectAreaFragment_ViewBinding implements Unbinder {
  private SelectAreaFragment target;

  private View recommendView;

  @UiThread
  public SelectAreaFragment_ViewBinding(final SelectAreaFragment target, View source) {
    this.target = target;

    View view;
    target.areaText = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'areaText'", TextView.class);
    // findRequiredView throws if the layout lacks this id, so the layout and the fragment must
    // stay in step.
    view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'recommend'");
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recommend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaText = null;

    recommendView.setOnClickListener(null);
    recommendView = null;
  }
}
