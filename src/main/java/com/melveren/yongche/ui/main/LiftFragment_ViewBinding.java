/*
 * Binds LiftFragment's four @BindView fields to views found by id in the inflated layout and
 * clears them again on unbind.
 */
package com.melveren.yongche.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.yongche.R;
import com.melveren.yongche.webview.BridgeWebView;

public class LiftFragment_ViewBinding implements Unbinder {
  private LiftFragment target;

  @UiThread
  public LiftFragment_ViewBinding(LiftFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted text names the field in that error.
    target.freeOrderWebView = Utils.findRequiredViewAsType(source, R.id.freeOrderWebView, "field 'freeOrderWebView'", BridgeWebView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.prb = Utils.findRequiredViewAsType(source, R.id.prb, "field 'prb'", ProgressBar.class);
    target.webParent = Utils.findRequiredViewAsType(source, R.id.web_parent, "field 'webParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiftFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeOrderWebView = null;
    target.webView = null;
    target.prb = null;
    target.webParent = null;
  }
}
