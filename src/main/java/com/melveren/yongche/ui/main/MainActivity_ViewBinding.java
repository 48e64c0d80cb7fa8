/*
 * Connects MainActivity's view fields and click handlers to the views in its layout, and undoes
 * both in unbind. The constructor finds each view by id and stores it in the matching field. Where
 * a handler is bound, it attaches a debounced listener that forwards the click to the activity,
 * and keeps that view in this object's own fields. unbind then nulls the activity's view fields
 * and detaches those listeners, and may run only once.
 */
package com.melveren.yongche.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;
import com.melveren.yongche.widgets.MyViewPager;
import com.melveren.yongche.widgets.ScrollDownLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private MainActivity target;

  /**
   * The twelve View fields below hold only the views with listeners, so unbind can remove those
   * listeners even for views that have no field on the activity.
   */
  private View topBarView;

  private View scanView;

  private View chongDianView;

  private View filterLayoutView;

  private View searchView;

  private View tipsView;

  private View filterIconView;

  private View personView;

  private View locationView;

  private View fenshiView;

  private View changshiView;

  private View dakehuView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set or every required lookup fails.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it; those listeners call into the
   * activity for as long as they stay attached.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, before the reference is copied
    // to its own field.
    View view;
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageIcon'", ImageView.class);
    // mViewPage and mShortScrollLayout use the project's own widget classes, so the type check
    // fails if the layout declares a different class for that id.
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPage'", MyViewPager.class);
    target.mShortScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mShortScrollLayout'", ScrollDownLayout.class);
    target.timeRentLayout = Utils.findRequiredViewAsType(source, R.id.timeRentLayout, "field 'timeRentLayout'", LinearLayout.class);
    target.tvImmediatelyUseCar = Utils.findRequiredViewAsType(source, R.id.tvImmediatelyUseCar, "field 'tvImmediatelyUseCar'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
    // Found as a plain View first so the same object can get both the cast field and the listener;
    // the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.rlTopBar, "field 'mTopBar' and method 'clickTopBar'");
    target.mTopBar = Utils.castView(view, R.id.rlTopBar, "field 'mTopBar'", RelativeLayout.class);
    topBarView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopBar();
      }
    });
    target.noticeImage = Utils.findRequiredViewAsType(source, R.id.iv_notice_left, "field 'noticeImage'", ImageView.class);
    target.userStatusText = Utils.findRequiredViewAsType(source, R.id.tv_notice_text, "field 'userStatusText'", TextView.class);
    target.timeShareAdFrame = Utils.findRequiredViewAsType(source, R.id.timeShareAdFrame, "field 'timeShareAdFrame'", FrameLayout.class);
    target.tvTimeShareUserNotice = Utils.findRequiredViewAsType(source, R.id.tvTimeShareUserNotice, "field 'tvTimeShareUserNotice'", TextView.class);
    target.ivTimeShareUserNotice = Utils.findRequiredViewAsType(source, R.id.ivTimeShareUserNotice, "field 'ivTimeShareUserNotice'", ImageView.class);
    // scan, onTabClickEvent and onclick receive the clicked view; clickTopBar, onServiceClick and
    // onLocationClick take no argument.
    view = Utils.findRequiredView(source, R.id.saoma_charging, "field 'saomaLayout' and method 'scan'");
    target.saomaLayout = Utils.castView(view, R.id.saoma_charging, "field 'saomaLayout'", TextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan(p0);
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", LinearLayout.class);
    // onTabClickEvent is shared by chongdian, fenshi, changshi and dakehu, so it has to tell them
    // apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.chongdian, "field 'tvChongDian' and method 'onTabClickEvent'");
    target.tvChongDian = Utils.castView(view, R.id.chongdian, "field 'tvChongDian'", TextView.class);
    chongDianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClickEvent(p0);
      }
    });
    // onclick serves ll_filter, iv_search, tv_tips and iv_filter in the same way.
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onclick'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    filterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onclick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onclick'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onclick'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    filterIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // From here on the views bind only a method: the activity gets no field for them, and the view
    // is kept here solely to detach its listener later.
    view = Utils.findRequiredView(source, R.id.person, "method 'onServiceClick'");
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_dingwei, "method 'onLocationClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fenshi, "method 'onTabClickEvent'");
    fenshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changshi, "method 'onTabClickEvent'");
    changshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dakehu, "method 'onTabClickEvent'");
    dakehuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before any other step makes a repeated unbind throw instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 view fields set by the constructor are nulled so the activity no longer holds views
    // from this layout.
    target.messageIcon = null;
    target.mViewPage = null;
    target.mShortScrollLayout = null;
    target.timeRentLayout = null;
    target.tvImmediatelyUseCar = null;
    target.rlLeft = null;
    target.ivRedPoint = null;
    target.mTopBar = null;
    target.noticeImage = null;
    target.userStatusText = null;
    target.timeShareAdFrame = null;
    target.tvTimeShareUserNotice = null;
    target.ivTimeShareUserNotice = null;
    target.saomaLayout = null;
    target.actionBar = null;
    target.tvChongDian = null;
    target.llFilter = null;
    target.tvFilter = null;
    target.ivSearch = null;
    target.tvTips = null;
    target.ivFilter = null;

    // Each listener captures target, so detaching them drops the view's link back to the activity;
    // the cached references are then cleared too.
    topBarView.setOnClickListener(null);
    topBarView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    chongDianView.setOnClickListener(null);
    chongDianView = null;
    filterLayoutView.setOnClickListener(null);
    filterLayoutView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    filterIconView.setOnClickListener(null);
    filterIconView = null;
    personView.setOnClickListener(null);
    personView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    fenshiView.setOnClickListener(null);
    fenshiView = null;
    changshiView.setOnClickListener(null);
    changshiView = null;
    dakehuView.setOnClickListener(null);
    dakehuView = null;
  }
}
