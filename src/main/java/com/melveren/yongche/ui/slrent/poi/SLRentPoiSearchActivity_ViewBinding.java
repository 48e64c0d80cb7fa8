/*
 * Connects SLRentPoiSearchActivity to its layout: it looks up the required map view and routes
 * clicks on the cancel view to the activity's back method. unbind reverses both steps and may run
 * once.
 */
package com.melveren.yongche.ui.slrent.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melveren.yongche.R;

public class SLRentPoiSearchActivity_ViewBinding implements Unbinder {
    private SLRentPoiSearchActivity target;

    /**
     * The cancel view is kept so unbind can detach its click listener.
     */
    private View view2131690109;

    @UiThread
    public SLRentPoiSearchActivity_ViewBinding(SLRentPoiSearchActivity target) {
        // Without an explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SLRentPoiSearchActivity_ViewBinding(final SLRentPoiSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'back'");
        view2131690109 = view;
        // DebouncingOnClickListener ignores a click that arrives in quick succession after
        // another, so back runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SLRentPoiSearchActivity target = this.target;
        // A second unbind fails fast because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;

        view2131690109.setOnClickListener(null);
        view2131690109 = null;
    }
}
