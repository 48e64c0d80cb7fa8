// Stand-in for AMap location's AMapLocationListener (see AMapLocationClient): receives each fix or error.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
