/*
 * Search history address that also acts as a ClusterItem so it can sit among map cluster markers.
 * Only position, name and type carry data: position comes from latLonPoint, name from title, and
 * getClusterType returns 3. Every other item method returns a fixed 0, false or null.
 */
package com.melveren.yongche.model.response;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.map.cluster.ClusterItem;

import java.io.Serializable;

/**
 * 搜索历史信息  ----用于Marker点聚合需要显示的实体类
 */
public class ResponseSearchHistory implements ClusterItem, Serializable {
    private static final long serialVersionUID = -5082315394858913733L;
    public String title;
    public JSONObject latLonPoint;
    /**
     * 地址所在市
     */
    public String cityName;
    /**
     * 地址所在区
     */
    public String adName;
    /**
     * 地址所在省
     */
    public String provinceName;

    @Override
    public LatLng getClusterLatLng() {
        // If latLonPoint is missing, the point is 0,0. If the object is present but lacks a key,
        // the result is also 0, because fastjson's getDoubleValue returns 0 for an absent value.
        double latitude = latLonPoint != null ? latLonPoint.getDoubleValue("latitude") : 0;
        double longitude = latLonPoint != null ? latLonPoint.getDoubleValue("longitude") : 0;
        return new LatLng(latitude, longitude);
    }

    @Override
    public boolean hasImgs() {
        return false;
    }

    @Override
    public String getClusterName() {
        return title;
    }

    @Override
    public String getClusterDistrict() {
        return null;
    }

    @Override
    public String getClusterCity() {
        return null;
    }

    public int getCarTotal() {
        return 0;
    }

    /** 地址类型的聚合点*/
    @Override
    public int getClusterType() {
        return 3;
    }

    @Override
    public int getClusterId() {
        return 0;
    }

    public int getHasSendCarService() {
        return 0;
    }

    @Override
    public int getCars(int status) {
        return 0;
    }

    @Override
    public Bitmap getImageBitmap(int clickMark, boolean isNight) {
        // Returns no bitmap whatever clickMark and isNight are.
        return null;
    }
}
