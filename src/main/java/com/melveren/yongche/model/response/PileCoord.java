/*
 * Holds a charging station's map point and serves it to map clustering as a ClusterItem. The
 * coordinates are kept as strings and parsed on each getClusterLatLng call. getImageBitmap draws a
 * count icon whose drawable depends on whether any equipment is available. PileStationInfo extends
 * this class and parcels these fields through their accessors.
 */
package com.melveren.yongche.model.response;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.map.cluster.ClusterItem;
import com.melveren.yongche.tools.BitmapUtils;

public class PileCoord implements ClusterItem {

	private int stationId;
	/**
	 * Longitude and latitude stay as text and are parsed only in getClusterLatLng, so a bad value
	 * surfaces there as a null position.
	 */
	private String lng;
	private String lat;
	private int availableEquipmentNum;
    private String stationTypeCode;
	private String stationTypeName;
	private String district;

	public int getStationId() {
		return stationId;
	}

	public void setStationId(int stationId) {
		this.stationId = stationId;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public int getAvailableEquipmentNum() {
		return availableEquipmentNum;
	}

	public void setAvailableEquipmentNum(int availableEquipmentNum) {
		this.availableEquipmentNum = availableEquipmentNum;
	}

	public String getStationTypeCode() {
		return stationTypeCode;
	}

	public void setStationTypeCode(String stationTypeCode) {
		this.stationTypeCode = stationTypeCode;
	}

	public String getStationTypeName() {
		return stationTypeName;
	}

	public void setStationTypeName(String stationTypeName) {
		this.stationTypeName = stationTypeName;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	/**
	 * The cluster id is stationId.
	 */
	@Override
	public int getClusterId() {
		return stationId;
	}

	@Override
	public LatLng getClusterLatLng() {
		LatLng latlng = null;
		try {
			// LatLng takes latitude first. A null or non-numeric lat or lng throws, the exception
			// goes to printStackTrace, and null is returned.
			latlng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return latlng;
	}

	/**
	 * The cluster label is the station type name.
	 */
	@Override
	public String getClusterName() {
		return stationTypeName;
	}

	@Override
	public String getClusterDistrict() {
		return district;
	}

	/**
	 * There is no city for this item, so callers get null.
	 */
	@Override
	public String getClusterCity() {
		return null;
	}

	/**
	 * Returns 0 for any type.
	 */
	@Override
	public int getCars(int type) {
		return 0;
	}

	/**
	 * Both arguments are ignored, and the count comes from availableEquipmentNum. Only 0 selects
	 * charge_icon_unuse; any other value, negative included, selects charge_icon_use, and
	 * hasChecked draws no separate look.
	 */
	@Override
	public Bitmap getImageBitmap(int finalCount, boolean hasChecked) {
		int count = getAvailableEquipmentNum();
		return count == 0 ? BitmapUtils.createChargeV314Icon(MainAppcation.getInstance(), count, R.drawable.charge_icon_unuse) :
				BitmapUtils.createChargeV314Icon(MainAppcation.getInstance(), count, R.drawable.charge_icon_use);
	}

	@Override
	public int getClusterType() {
		return 1;
	}

	/**
	 * Always false, since this item carries no image list.
	 */
	@Override
	public boolean hasImgs() {
		return false;
	}

}
