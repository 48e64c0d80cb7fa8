/*
 * Binds CommentWebviewActivity's views by id and sends clicks on back, rl_close and tv_in_and_out
 * to its onClick; unbind undoes all of it.
 */
package com.melveren.yongche.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class CommentWebviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private CommentWebviewActivity target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View closeView;

  private View inAndOutView;

  @UiThread
  public CommentWebviewActivity_ViewBinding(CommentWebviewActivity target) {
    // Uses the window's decor view as the root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentWebviewActivity_ViewBinding(final CommentWebviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // A debouncing listener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also checks the type and throws if the view is of another class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.freeOrderWebView = Utils.findRequiredViewAsType(source, R.id.freeOrderWebView, "field 'freeOrderWebView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'onClick'");
    target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_in_and_out, "field 'tvInAndOut' and method 'onClick'");
    target.tvInAndOut = Utils.castView(view, R.id.tv_in_and_out, "field 'tvInAndOut'", TextView.class);
    inAndOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    target.prb = Utils.findRequiredViewAsType(source, R.id.prb, "field 'prb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above holds even if a later step throws.
    this.target = null;

    target.back = null;
    target.title = null;
    target.webView = null;
    target.freeOrderWebView = null;
    target.rlClose = null;
    target.tvInAndOut = null;
    target.llWeb = null;
    target.prb = null;

    // Listeners are removed so the views no longer refer to the activity.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    inAndOutView.setOnClickListener(null);
    inAndOutView = null;
  }
}
