/*
 * Binds the four views that ImageBigActivity declares with @BindView, throwing if any id is
 * missing from the layout or has the wrong type. unbind clears them again and can run only once.
 */
package com.melveren.yongche.ui.timeshare;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class ImageBigActivity_ViewBinding implements Unbinder {
    private ImageBigActivity target;

    @UiThread
    public ImageBigActivity_ViewBinding(ImageBigActivity target) {
        // Binds against the decor view, so the activity must set its content view first, which
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageBigActivity_ViewBinding(ImageBigActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageBigActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.title = null;
        target.flTitle = null;
        target.pager = null;
    }
}
