/*
 * Binds a NewMessageActivity's views with ButterKnife and releases them. The constructor finds
 * each required view by id, checks its type and stores it in the matching activity field. Five of
 * those views, the back button and the four row containers, also get debounced listeners that all
 * call the activity's single onClick. Each of those five views is also kept in a field of this
 * class so that unbind can detach exactly those listeners after nulling every bound field. unbind
 * must be called exactly once.
 */
package com.melveren.yongche.ui.message;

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
import com.melveren.yongche.widgets.CustomTextView;

public class NewMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which makes a repeated unbind fail.
   */
  private NewMessageActivity target;

  /**
   * The five listener-carrying views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View serviceView;

  private View activityView;

  private View systemView;

  private View mineView;

  @UiThread
  public NewMessageActivity_ViewBinding(NewMessageActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessageActivity_ViewBinding(final NewMessageActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error quoting this description if the id is missing. A view bound to both a
    // field and a method uses findRequiredView followed by castView, so the same view can also get
    // the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after an accepted one, which keeps a double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    // The service row is bound here along with the promotion and system text views. A missing id
    // or a wrong view type stops the binding with an error.
    view = Utils.findRequiredView(source, R.id.cv_service, "field 'cvService' and method 'onClick'");
    target.cvService = Utils.castView(view, R.id.cv_service, "field 'cvService'", FrameLayout.class);
    serviceView = view;
    // The listener captures target, so each view keeps the activity reachable until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvServiceMessageText = Utils.findRequiredViewAsType(source, R.id.tv_service_title_text, "field 'tvServiceMessageText'", CustomTextView.class);
    target.tvPromotionMessage = Utils.findRequiredViewAsType(source, R.id.tv_promotion_message, "field 'tvPromotionMessage'", TextView.class);
    target.tvPromotionTime = Utils.findRequiredViewAsType(source, R.id.tv_promotion_time, "field 'tvPromotionTime'", TextView.class);
    // cv_activity gets a listener too, even though the activity's branch for it does nothing.
    view = Utils.findRequiredView(source, R.id.cv_activity, "field 'cvActivity' and method 'onClick'");
    target.cvActivity = Utils.castView(view, R.id.cv_activity, "field 'cvActivity'", FrameLayout.class);
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSystemTitleText = Utils.findRequiredViewAsType(source, R.id.tv_system_title_text, "field 'tvSystemTitleText'", CustomTextView.class);
    target.tvSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_system_message, "field 'tvSystemMessage'", TextView.class);
    target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'tvSystemTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_system, "field 'cvSystem' and method 'onClick'");
    target.cvSystem = Utils.castView(view, R.id.cv_system, "field 'cvSystem'", FrameLayout.class);
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMineMessageText = Utils.findRequiredViewAsType(source, R.id.tv_mine_message_text, "field 'tvMineMessageText'", CustomTextView.class);
    target.tvMineMessage = Utils.findRequiredViewAsType(source, R.id.tv_mine_message, "field 'tvMineMessage'", TextView.class);
    target.tvMineTime = Utils.findRequiredViewAsType(source, R.id.tv_mine_time, "field 'tvMineTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_mine, "field 'cvMine' and method 'onClick'");
    target.cvMine = Utils.castView(view, R.id.cv_mine, "field 'cvMine'", FrameLayout.class);
    mineView = view;
    // The last of the five listeners. All of them route to the same onClick, which tells them
    // apart by view id.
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
    NewMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a second call reaches the check above.
    this.target = null;

    // Every field set in the constructor is nulled here. A new binding needs a matching line in
    // both places.
    target.back = null;
    target.title = null;
    target.right = null;
    target.rightTitle = null;
    target.cvService = null;
    target.tvServiceTime = null;
    target.tvServiceMessageText = null;
    target.tvPromotionMessage = null;
    target.tvPromotionTime = null;
    target.cvActivity = null;
    target.tvSystemTitleText = null;
    target.tvSystemMessage = null;
    target.tvSystemTime = null;
    target.cvSystem = null;
    target.tvMineMessageText = null;
    target.tvMineMessage = null;
    target.tvMineTime = null;
    target.cvMine = null;

    // Removing the listeners breaks the reference from each view back to the activity through the
    // captured target.
    backView.setOnClickListener(null);
    backView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    activityView.setOnClickListener(null);
    activityView = null;
    systemView.setOnClickListener(null);
    systemView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
