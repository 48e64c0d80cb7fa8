/*
 * Binds ReturnCheckActivity's annotated view fields to views in its layout. It attaches a click
 * listener to nine clickable views, and each listener forwards to the activity's single Onclick
 * handler. Construction must happen after the layout is set, because every lookup is required and
 * fails when a view id is missing. Each clickable view is kept in its own field so unbind can
 * remove its listener. unbind then nulls the activity's fields and may run only once.
 */
package com.melveren.yongche.ui.timeshare;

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

/**
 * Holds the target only until unbind, which treats a null target as a second call.
 */
public class ReturnCheckActivity_ViewBinding implements Unbinder {
  private ReturnCheckActivity target;

  private View viewBack;

  private View viewIvLeft;

  private View viewIvRight;

  private View viewIvFrontRow;

  private View viewIvBackRow;

  private View viewIvOther;

  private View viewIvMidBack;

  private View viewBtnCommit;

  private View viewBtnNoCommit;

  @UiThread public ReturnCheckActivity_ViewBinding(ReturnCheckActivity target) {
    // Without an explicit source, views are looked up from the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ReturnCheckActivity_ViewBinding(final ReturnCheckActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the view to Onclick,
    // which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step and are not kept in fields
    // of this class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'Onclick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'Onclick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFrontRow, "field 'ivFrontRow' and method 'Onclick'");
    target.ivFrontRow = Utils.castView(view, R.id.ivFrontRow, "field 'ivFrontRow'", ImageView.class);
    viewIvFrontRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackRow, "field 'ivBackRow' and method 'Onclick'");
    target.ivBackRow = Utils.castView(view, R.id.ivBackRow, "field 'ivBackRow'", ImageView.class);
    viewIvBackRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOther, "field 'ivOther' and method 'Onclick'");
    target.ivOther = Utils.castView(view, R.id.ivOther, "field 'ivOther'", ImageView.class);
    viewIvOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMidBack, "field 'ivMidBack' and method 'Onclick'");
    target.ivMidBack = Utils.castView(view, R.id.ivMidBack, "field 'ivMidBack'", ImageView.class);
    viewIvMidBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'Onclick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_commit, "field 'btnNoCommit' and method 'Onclick'");
    target.btnNoCommit = Utils.castView(view, R.id.btn_no_commit, "field 'btnNoCommit'", TextView.class);
    viewBtnNoCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.flBackRow = Utils.findRequiredViewAsType(source, R.id.fl_back_row, "field 'flBackRow'", FrameLayout.class);
    target.flHolder = Utils.findRequiredViewAsType(source, R.id.fl_holder, "field 'flHolder'", FrameLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    ReturnCheckActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to views after unbinding.
    target.back = null;
    target.title = null;
    target.flTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivFrontRow = null;
    target.ivBackRow = null;
    target.ivOther = null;
    target.ivMidBack = null;
    target.btnCommit = null;
    target.btnNoCommit = null;
    target.flBackRow = null;
    target.flHolder = null;
    target.tvTips = null;

    // Listeners are removed through the stored views because the activity's fields have just been
    // cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvFrontRow.setOnClickListener(null);
    viewIvFrontRow = null;
    viewIvBackRow.setOnClickListener(null);
    viewIvBackRow = null;
    viewIvOther.setOnClickListener(null);
    viewIvOther = null;
    viewIvMidBack.setOnClickListener(null);
    viewIvMidBack = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewBtnNoCommit.setOnClickListener(null);
    viewBtnNoCommit = null;
  }
}
