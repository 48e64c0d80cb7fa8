/*
 * Base lifecycle observer for map helpers. The constructor subscribes the instance to the
 * lifecycle of the context, but only when the context is one of three activity base types. It also
 * keeps the context and map for subclasses. The started flag is set on ON_START and cleared on
 * ON_STOP, so subclasses can skip work while the owner is not started.
 */
package com.melveren.yongche.map.helper;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.amap.api.maps.AMap;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.base.BaseAutoActivity;
import com.melveren.yongche.base.BasePhotoActivity;

public class BaseDuty implements IDuty {
    protected Context context;
    protected AMap map;
    protected boolean started ;

    public BaseDuty(Context context, AMap map) {
        // Any other context is stored but not observed, so started stays false and no lifecycle
        // callbacks arrive.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getLifecycle().addObserver(this);
        } else if (context instanceof BaseAutoActivity) {
            ((BaseAutoActivity) context).getLifecycle().addObserver(this);
        } else if (context instanceof BasePhotoActivity) {
            ((BasePhotoActivity) context).getLifecycle().addObserver(this);
        }
        this.context = context;
        this.map = map;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {
        started = true;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        started = false;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }
}
