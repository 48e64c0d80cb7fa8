/*
 * Pairs an area name with an AMap LatLng point and offers a static builder of eight fixed sample
 * areas. The no-argument constructor leaves both fields null for the setters to fill.
 */
package com.melveren.yongche.model.response;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

/**
 * 区域详情的封装类
 */
public class AreaInfo {

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * 坐标
     */
    private LatLng latlng;


    public AreaInfo() {
    }

    /**
     * Stores the given LatLng reference as is, without copying it.
     */
    public AreaInfo(String areaName, LatLng latlng) {
        this.areaName = areaName;
        this.latlng = latlng;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public LatLng getLatlng() {
        return latlng;
    }

    public void setLatlng(LatLng latlng) {
        this.latlng = latlng;
    }

    /**
     * 模拟区域的列表
     */
    public static ArrayList<AreaInfo> getTestAreaList() {
        // Builds a fresh list on each call, so one caller may change it without affecting other
        // callers.
        ArrayList<AreaInfo> areaList = new ArrayList<>();
        // LatLng takes latitude first, so here 34.750 is the latitude and 113.600 the longitude.
        areaList.add(new AreaInfo("中原区", new LatLng(34.750, 113.600)));
        areaList.add(new AreaInfo("二七区", new LatLng(34.730, 113.650)));
        areaList.add(new AreaInfo("管城回族区", new LatLng(34.750, 113.670)));
        areaList.add(new AreaInfo("金水区", new LatLng(34.780, 113.650)));
        areaList.add(new AreaInfo("惠济区", new LatLng(34.870, 113.600)));
        areaList.add(new AreaInfo("中牟县", new LatLng(34.720, 113.970)));
        areaList.add(new AreaInfo("新郑市", new LatLng(34.400, 113.730)));
        areaList.add(new AreaInfo("登封市", new LatLng(34.470, 113.030)));
        return areaList;
    }
}
