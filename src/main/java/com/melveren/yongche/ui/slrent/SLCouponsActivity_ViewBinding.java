/*
 * Finds the coupon screen's views in a root view, assigns them to its fields, and routes clicks on
 * back and the no-coupon title to its onClick, which tells them apart by id. unbind nulls all
 * eight view fields and detaches both listeners; it may run once, and the screen's fields are null
 * afterwards.
 */
package com.melveren.yongche.ui.slrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;
import com.melveren.yongche.common.tkrefreshlayout.TwinklingRefreshLayout;

public class SLCouponsActivity_ViewBinding implements Unbinder {
  private SLCouponsActivity target;

  /**
   * Held only so unbind can remove the listeners; right and rightTitle get no listener and so have
   * no such field.
   */
  private View backClickView;

  private View rightTitleClickView;

  @UiThread
  public SLCouponsActivity_ViewBinding(SLCouponsActivity target) {
    // Searches from the decor view so the whole activity layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SLCouponsActivity_ViewBinding(final SLCouponsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here with the quoted field name in the message, so
    // bound fields are never left null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.nullPage = Utils.findRequiredViewAsType(source, R.id.fl_null_page, "field 'nullPage'", FrameLayout.class);
    // Back is fetched as a plain view so the same reference can be both cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title_white, "field 'tvRightTitleWhite' and method 'onClick'");
    target.tvRightTitleWhite = Utils.castView(view, R.id.tv_right_title_white, "field 'tvRightTitleWhite'", TextView.class);
    rightTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SLCouponsActivity target = this.target;
    // target doubles as the bound flag; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.nullPage = null;
    target.back = null;
    target.right = null;
    target.rightTitle = null;
    target.tvRightTitleWhite = null;

    // Clearing the listeners drops the anonymous wrappers that hold the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rightTitleClickView.setOnClickListener(null);
    rightTitleClickView = null;
  }
}
