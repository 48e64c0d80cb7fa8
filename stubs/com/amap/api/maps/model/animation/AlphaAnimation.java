// Stand-in for AMap's AlphaAnimation (3dmap SDK, see MapView): a marker fading from one opacity to
// another.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public class AlphaAnimation extends Animation {
    private final float fromAlpha;
    private final float toAlpha;
    private long duration;
    private Interpolator interpolator;

    /**
     * The values are only stored and no marker fades, unlike the SDK's animation.
     */
    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
