// Stand-in for AMap location's AMapLocation (see AMapLocationClient): a fix of Android's
// LocationManager with the address fields the app reads, or an error with its code (0 is a fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String cityCode = "", adCode = "", city = "", district = "";

    AMapLocation(Location fix, String cityCode, String adCode, String city, String district) {
        super(fix);
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.city = city;
        this.district = district;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** The city's telephone code, e.g. 021; empty where the fix is in no city of the data. */
    public String getCityCode() {
        return cityCode;
    }

    /** The district's adcode, or the city's where the city has no place of the data. */
    public String getAdCode() {
        return adCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
