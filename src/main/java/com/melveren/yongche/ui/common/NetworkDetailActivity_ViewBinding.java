/*
 * Binds the network detail screen's views to its fields and sends their clicks to its methods,
 * then undoes both in unbind(). The constructor finds each view in the source tree and keeps every
 * clicked view so unbind() can detach its listener. unbind() may run only once, after which the
 * binding holds nothing.
 */
package com.melveren.yongche.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;
import com.youth.banner.Banner;

public class NetworkDetailActivity_ViewBinding implements Unbinder {
  private NetworkDetailActivity target;

  private View phoneView;

  private View menuRightView;

  private View naviIconView;

  private View backView;

  @UiThread
  public NetworkDetailActivity_ViewBinding(NetworkDetailActivity target) {
    // Without an explicit root, the whole window decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkDetailActivity_ViewBinding(final NetworkDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mNetworkPhone' and method 'callPhone'");
    target.mNetworkPhone = Utils.castView(view, R.id.tv_phone, "field 'mNetworkPhone'", TextView.class);
    phoneView = view;
    // A debounced listener drops repeat clicks that arrive in quick succession, so callPhone is
    // not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhone();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'menuRight' and method 'menuRight'");
    target.menuRight = Utils.castView(view, R.id.tv_right, "field 'menuRight'", TextView.class);
    menuRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNaviIcon, "field 'ivNaviIcon' and method 'navi'");
    target.ivNaviIcon = Utils.castView(view, R.id.ivNaviIcon, "field 'ivNaviIcon'", ImageView.class);
    naviIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navi();
      }
    });
    // The back view sets no field; it is kept only so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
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
    NetworkDetailActivity target = this.target;
    // A second unbind() fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkPhone = null;
    target.mBanner = null;
    target.menuRight = null;
    target.ivNaviIcon = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
    menuRightView.setOnClickListener(null);
    menuRightView = null;
    naviIconView.setOnClickListener(null);
    naviIconView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
