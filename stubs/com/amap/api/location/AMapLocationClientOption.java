// Stand-in for AMap location's AMapLocationClientOption (see AMapLocationClient): one fix, or one
// every interval (2000 ms unless set).
package com.amap.api.location;

public class AMapLocationClientOption {
    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** The one mode the app asks for: the freshest fix of the GPS and the network providers. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
