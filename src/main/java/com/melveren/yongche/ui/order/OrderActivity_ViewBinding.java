/*
 * Wires OrderActivity's three tab labels and back button. Each view is looked up by id, the tab
 * TextViews are stored in the activity's fields, and click listeners call tabClick with the
 * clicked view, or back. The views are also kept here so unbind can detach the listeners and clear
 * the fields.
 */
package com.melveren.yongche.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View shortTabView;

  private View longTabView;

  private View chargingTabView;

  private View backView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // This form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; findRequiredView throws, naming
    // both, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_fenshi, "field 'shortText' and method 'tabClick'");
    target.shortText = Utils.castView(view, R.id.tv_fenshi, "field 'shortText'", TextView.class);
    shortTabView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely and passes the
    // clicked view to doClick, so tabClick can tell the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changshi, "field 'longText' and method 'tabClick'");
    target.longText = Utils.castView(view, R.id.tv_changshi, "field 'longText'", TextView.class);
    longTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chongdian, "field 'chargingText' and method 'tabClick'");
    target.chargingText = Utils.castView(view, R.id.tv_chongdian, "field 'chargingText'", TextView.class);
    chargingTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    // The back button has no field in the activity. It is looked up only to get its listener, and
    // kept in backView so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortText = null;
    target.longText = null;
    target.chargingText = null;

    // Removing each listener keeps later clicks from reaching an activity whose view fields are
    // now null.
    shortTabView.setOnClickListener(null);
    shortTabView = null;
    longTabView.setOnClickListener(null);
    longTabView = null;
    chargingTabView.setOnClickListener(null);
    chargingTabView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
