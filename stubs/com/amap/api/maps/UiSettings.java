// Stand-in for AMap's UiSettings (3dmap SDK, see MapView): which gestures and controls the map offers.
package com.amap.api.maps;

public final class UiSettings {
    /**
     * Only stored; unlike AMap, nothing here heeds these flags.
     */
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
