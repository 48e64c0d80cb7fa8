/*
 * Binds BeforeCheckActivity's views and click handling. The constructor looks up each required
 * view and assigns it to the activity's field. For the seven clickable views it also installs a
 * debouncing listener that forwards to Onclick. It keeps its own reference to each clickable view,
 * so unbind can remove the listeners after the activity's fields have been cleared. unbind may run
 * once; a second call throws.
 */
package com.melveren.yongche.ui.timeshare;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class BeforeCheckActivity_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind clears it, so null marks bindings that are already
     * released.
     */
    private BeforeCheckActivity target;
    /**
     * Separate references to the clickable views, needed because unbind nulls the activity's
     * fields before removing the listeners.
     */
    private View tvSubmitView;
    private View tvQuestionView;
    private View ivLeftView;
    private View ivRightView;
    private View ivDeadAsternView;
    private View ivOtherView;
    private View backView;

    @UiThread
    public BeforeCheckActivity_ViewBinding(BeforeCheckActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before
        // binding, as onCreate does with setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeforeCheckActivity_ViewBinding(final BeforeCheckActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error. castView likewise throws when the view
        // has a different type.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a quick double tap on submit calls Onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
        // title and actiobBar have no click handling, so each is found and cast in one step and no
        // view reference is kept.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.actiobBar = Utils.findRequiredViewAsType(source, R.id.actiob_bar, "field 'actiobBar'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'Onclick'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'Onclick'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDeadAstern, "field 'ivDeadAstern' and method 'Onclick'");
        target.ivDeadAstern = Utils.castView(view, R.id.ivDeadAstern, "field 'ivDeadAstern'", ImageView.class);
        ivDeadAsternView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivOther, "field 'ivOther' and method 'Onclick'");
        target.ivOther = Utils.castView(view, R.id.ivOther, "field 'ivOther'", ImageView.class);
        ivOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'Onclick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion' and method 'Onclick'");
        target.tvQuestion = Utils.castView(view, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        tvQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local so the activity's fields can still be cleared after
        // this.target is nulled, and a null value here means unbind already ran.
        BeforeCheckActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.title = null;
        target.actiobBar = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.ivDeadAstern = null;
        target.ivOther = null;
        target.tvSubmit = null;
        target.tvQuestion = null;

        // Listeners are removed from the saved views so those views no longer call back into the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivDeadAsternView.setOnClickListener(null);
        ivDeadAsternView = null;
        ivOtherView.setOnClickListener(null);
        ivOtherView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvQuestionView.setOnClickListener(null);
        tvQuestionView = null;
    }
}
