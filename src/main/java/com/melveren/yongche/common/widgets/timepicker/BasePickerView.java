/*
 * Hosts a picker in a title-less Dialog whose window is pinned to the bottom edge at full width
 * and wrap-content height. Subclasses must call initViews before inflating into contentContainer
 * or calling show, and must call initAnim for the entry animation. show opens the dialog, then
 * plays that animation on the container. findViewById searches only inside contentContainer.
 */
package com.melveren.yongche.common.widgets.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.melveren.yongche.common.widgets.timepicker.configure.PickerOptions;
import com.melveren.yongche.common.widgets.timepicker.utils.PickerViewAnimateUtil;

/**
 * Base of the pickers: a full-width window at the bottom of the screen holding contentContainer,
 * which slides in when shown.
 */
public class BasePickerView {
    protected final Context context;
    protected PickerOptions mPickerOptions;
    protected ViewGroup contentContainer;
    private Dialog dialog;
    private Animation inAnim;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        contentContainer = new FrameLayout(context);
        dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView; the window rejects it afterwards.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentContainer);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The layout is set on the window so the dialog spans the full width instead of the
            // dialog default.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    protected void initAnim() {
        // Loaded once and reused by every show.
        inAnim = AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true));
    }

    public void show() {
        dialog.show();
        // Without initAnim, the dialog simply appears.
        if (inAnim != null) {
            contentContainer.startAnimation(inAnim);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }
}
