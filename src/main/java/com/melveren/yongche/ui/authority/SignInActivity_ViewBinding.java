/*
 * Connects SignInActivity's view fields to the views found under a root view and sends clicks on
 * six of them to activity methods. The constructor looks up each id, casts the view, stores it in
 * the activity's field and, for each clickable one, keeps a private reference so unbind can detach
 * its listener. unbind must run once after construction: it nulls the activity's fields and every
 * stored listener, and a second call throws.
 */
package com.melveren.yongche.ui.authority;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null, which is what marks the bindings as
   * cleared.
   */
  private SignInActivity target;

  /**
   * These click targets are held here only so unbind can remove their listeners; views without
   * listeners are reached only through the activity's fields.
   */
  private View viewPhoneClose;

  private View viewGetCode;

  private View viewCodeClose;

  private View viewSignIn;

  private View viewProtocol;

  private View viewBack;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole window and needs
    // the content view already set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with a message naming the field, when the id is missing or the
    // view has another type.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEdit'", EditText.class);
    // Views that are both a field and a click target are found once as a plain View and then cast,
    // and the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_phone_icon_right, "field 'phoneCloseIcon' and method 'clearPhoneEditText'");
    target.phoneCloseIcon = Utils.castView(view, R.id.iv_phone_icon_right, "field 'phoneCloseIcon'", ImageView.class);
    viewPhoneClose = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, and the final target captured
    // here lets the callback reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPhoneEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'codeText' and method 'getVefificationCode'");
    target.codeText = Utils.castView(view, R.id.tv_get_code, "field 'codeText'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVefificationCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code_icon_right, "field 'codeCloseIcon' and method 'clearCodeEditText'");
    target.codeCloseIcon = Utils.castView(view, R.id.iv_code_icon_right, "field 'codeCloseIcon'", ImageView.class);
    viewCodeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearCodeEditText();
      }
    });
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_signin, "field 'signInText' and method 'signIn'");
    target.signInText = Utils.castView(view, R.id.tv_signin, "field 'signInText'", TextView.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'protocolText' and method 'protocol'");
    target.protocolText = Utils.castView(view, R.id.tv_protocol, "field 'protocolText'", TextView.class);
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.protocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and method 'doBack'");
    target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBack();
      }
    });
    // These three are fields only, with no click handler, so no private reference is kept for
    // them.
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerifyCode'", EditText.class);
    target.rlVerify = Utils.findRequiredViewAsType(source, R.id.rl_verify, "field 'rlVerify'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again and call
    // setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later call hits the guard.
    this.target = null;

    target.phoneEdit = null;
    target.phoneCloseIcon = null;
    target.codeText = null;
    target.codeCloseIcon = null;
    target.codeEdit = null;
    target.signInText = null;
    target.protocolText = null;
    target.ivBack = null;
    target.etVerifyCode = null;
    target.rlVerify = null;
    target.view = null;

    // Removing each listener drops the anonymous listener and, with it, its reference to the
    // activity.
    viewPhoneClose.setOnClickListener(null);
    viewPhoneClose = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewCodeClose.setOnClickListener(null);
    viewCodeClose = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
