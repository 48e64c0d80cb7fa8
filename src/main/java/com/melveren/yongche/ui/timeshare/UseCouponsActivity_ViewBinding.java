/*
 * Binds UseCouponsActivity's views to its fields and routes clicks on back and
 * tv_right_title_white to the single onClick method, which tells them apart by id. The
 * one-argument constructor searches from the window's decor view, so it must run after
 * setContentView has inflated the layout. unbind nulls the fields and detaches both listeners, and
 * it throws on a second call.
 */
package com.melveren.yongche.ui.timeshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;
import com.melveren.yongche.common.tkrefreshlayout.TwinklingRefreshLayout;

public class UseCouponsActivity_ViewBinding implements Unbinder
{
    /**
     * The activity being bound. unbind sets it to null to mark the bindings as cleared.
     */
    private UseCouponsActivity target;

    /**
     * viewBack and viewRightTitleWhite keep the two click sources so unbind can remove their
     * listeners.
     */
    private View viewBack;

    private View viewRightTitleWhite;

    @UiThread
    public UseCouponsActivity_ViewBinding(UseCouponsActivity target)
    {
        // Uses the decor view as the lookup root, so every bound id must be inside the window's
        // content.
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public UseCouponsActivity_ViewBinding(final UseCouponsActivity target, View source)
    {
        this.target = target;

        View view;
        // title, the refresh layout, the recycler and nullPage are bound as fields only; the
        // activity's own code drives them.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.nullPage = Utils.findRequiredViewAsType(source, R.id.fl_null_page, "field 'nullPage'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // Both debounced listeners pass the clicked view on, because onClick picks its action by
        // view.getId().
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        // The field is named tvRightTitleWhite while the id is tv_right_title_white. The failure
        // message uses the field name.
        view = Utils.findRequiredView(source, R.id.tv_right_title_white, "field 'tvRightTitleWhite' and method 'onClick'");
        target.tvRightTitleWhite = Utils.castView(view, R.id.tv_right_title_white, "field 'tvRightTitleWhite'", TextView.class);
        viewRightTitleWhite = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        UseCouponsActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching the released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.nullPage = null;
        target.back = null;
        target.right = null;
        target.rightTitle = null;
        target.tvRightTitleWhite = null;

        // Detaching the listeners drops their captured reference to the activity before the stored
        // views are released.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRightTitleWhite.setOnClickListener(null);
        viewRightTitleWhite = null;
    }
}
