/*
 * Holds one car position with a timestamp and a type, and adapts it to the map clustering
 * interface by exposing its coordinates as a LatLng. Every other cluster method returns a fixed
 * empty value (null, 0 or false). Clustering code therefore sees no name, district, city, id, cars
 * or images for this item.
 */
package com.melveren.yongche.model.request;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.map.cluster.ClusterItem;

public class Seek_carResponse implements ClusterItem {

	private static final long serialVersionUID = -2956328691165337471L;

	public long datetime; // 当前时间
	public double latitude; // 纬度坐标
	public double longitude; // 经度坐标
	/**
	 * Stored but never read here; getClusterType returns 0 rather than this field.
	 */
	public int type;

	@Override
	public LatLng getClusterLatLng() {
		// Builds a new LatLng on each call, with latitude first as that constructor expects.
		return new LatLng(latitude, longitude);
	}

	@Override
	public String getClusterName() {
		return null;
	}

	@Override
	public String getClusterDistrict() {
		return null;
	}

	@Override
	public String getClusterCity() {
		return null;
	}

	@Override
	public int getClusterId() {
		return 0;
	}

	@Override
	public int getCars(int index) {
		return 0;
	}

	/**
	 * Not an interface override; always returns 0.
	 */
	public int getCarTotal() {
		return 0;
	}

	public int getHasSendCarService() {
		return 0;
	}

	@Override
	public Bitmap getImageBitmap(int index, boolean flag) {
		return null;
	}

	@Override
	public int getClusterType() {
		return 0;
	}

	@Override
	public boolean hasImgs() {
		return false;
	}

}
