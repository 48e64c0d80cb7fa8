// Stand-in for AMap search's RegeocodeAddress (search SDK, see core.ServedArea): the address found
// for a point.
package com.amap.api.services.geocoder;

public final class RegeocodeAddress {
    private final String formatAddress;
    private final String city;
    private final String district;
    private final String building;
    private final String adCode;

    RegeocodeAddress(String formatAddress, String city, String district, String building, String adCode) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.district = district;
        this.building = building;
        this.adCode = adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getBuilding() {
        return building;
    }

    /** The district's adcode, or the city's where no place is near. */
    public String getAdCode() {
        return adCode;
    }
}
