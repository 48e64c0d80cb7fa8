// Stand-in for AMap's marker Animation (3dmap SDK, see MapView).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public abstract void setDuration(long duration);

    public abstract void setInterpolator(Interpolator interpolator);
}
