// Stand-in for AMap search's PoiItem (search SDK, see ServedArea): a place found by a search.
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String provinceName;
    private final String cityName;
    private final String adName;

    PoiItem(String poiId, LatLonPoint latLonPoint, String title, String provinceName, String cityName, String adName) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }
}
