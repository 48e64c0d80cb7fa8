/*
 * Pairs a city name with an AMap coordinate. A static helper returns a fixed sample list of six
 * cities.
 */
package com.melveren.yongche.model.response;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

public class CityInfo {
    private String cityName;
    private LatLng latlng;

    public CityInfo(){}
    /**
     * Stores the given references as they are, including null.
     */
    public  CityInfo(String cityName, LatLng latlng){
        this.cityName=cityName;
        this.latlng=latlng;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public LatLng getLatlng() {
        return latlng;
    }

    public void setLatlng(LatLng latlng) {
        this.latlng = latlng;
    }
    /**
     * Builds a new list on every call, so callers may change it freely. Each LatLng takes latitude
     * first, for example 34.62 then 112.45 for the first entry.
     */
    static public ArrayList<CityInfo> getTestData(){
        ArrayList<CityInfo> cityList=new ArrayList<>();
        cityList.add(new CityInfo("洛阳",new LatLng(34.62d,112.45d)));
        cityList.add(new CityInfo("郑州",new LatLng(34.75d,113.62d)));
        cityList.add(new CityInfo("开封",new LatLng(34.8d,114.3d)));
        cityList.add(new CityInfo("北京",new LatLng(39.9d,116.4d)));
        cityList.add(new CityInfo("合肥",new LatLng(31.83d,117.25d)));
        cityList.add(new CityInfo("上海",new LatLng(31.23d,121.47d)));
        return cityList;
    }
}
