/*
 * Holds one car station record and serves it in two roles. As a Parcelable, its Parcel constructor
 * reads the fields back in the same order writeToParcel writes them. As a ClusterItem, it feeds
 * map clustering with a position, labels, an id and a badge bitmap. The position comes from
 * location, a longitude-then-latitude pair that is swapped into a LatLng. Badges are drawn by
 * BitmapUtils from typeCode and a car count, and the remaining members are plain accessors over
 * the stored fields.
 */
package com.melveren.yongche.model.response;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.map.cluster.ClusterItem;
import com.melveren.yongche.tools.BitmapUtils;

import java.util.List;

public class NetworkInfo implements Parcelable, ClusterItem {
	private static final long serialVersionUID = -982202398810814664L;
	/** 取车网点所在省份 */
	private String areaName;
	/** 取车网点地址（尽量详细） */
	private String address;
	/** 所属地区id */
	private int operationCityId;
	/** 所属地区名 */
	private String operationCityName;
	/** 取车网点固定号 */
	private String sn;
	/** 取车网点id */
	private int id;
	/** 取车网点名 */
	private String name;
	/** 地理位置（数组型，大小为2，顺序为：经度，纬度） */
	private double[] location;
	/** 取车网点的配置的多边形 */
	private List<Double[]> returnCarPolygon;
	/** 取车还车缩放半径，低于zoom值时,中心点不允许取车 */
	private float carOffScope;
	/** POI 名字 */
	private String poi;
	/** 营业时间 */
	private String openingHours;
	/** 是否开放 true:开放 ; false:关闭 */
	private Boolean open;
	/** 是否可见 true:可见 ; false:不可见 */
	private boolean visible;
	/** 取车网点电话 */
	private String phone;
	/** 负责人 */
	private String principal;
	/** 负责人电话 */
	private String principalPhone;
	/** 停车位 */
	private int parkings;
	/** 停车位 */
	private int parkingsTop;
	/** 取车网点简介 */
	private String intro;
	/** 备注 */
	private String remark;
	/** 提供送车上门服务 */
	private boolean sendCarService;
	/** 是否提供分时租赁服务 */
	private boolean timeSharingStation;
	/** 是否提供长租服务 */
	private boolean longRentStation;
	/** 所属行政区id */
	private int districtId;
	/** 所属行政区名 */
	private String districtName;
	/** 取车网点图片 */
	private List<String> imgs;
	/** 网点总车辆数 */
	private int carNum;
	/** 网点App车辆数 */
	private int appCarNum;
	/** 长租网点总车辆数 */
	private int longCarNum;
	
	/**
	 * type and typeName are parceled just before typeCode and returnCarCharge. Apart from their
	 * getters and setters, nothing in this class reads them.
	 */
	private String type;
	private String typeName;
	/** 还车费用 **/
	private String returnCarCharge;
	/** '01'可用车辆 '02'长租车辆 */
	private String typeCode;
	
	
	public NetworkInfo() {
		
	}
	
	/**
	 * Parcel stores values without field names, so each read here must match writeToParcel's write
	 * at the same position and with the same type. A new field has to be added at the same spot in
	 * both methods. returnCarPolygon is neither written nor read, so an instance rebuilt from a
	 * Parcel has it null.
	 */
	protected NetworkInfo(Parcel in) {
		areaName = in.readString();
		address = in.readString();
		operationCityId = in.readInt();
		operationCityName = in.readString();
		sn = in.readString();
		id = in.readInt();
		name = in.readString();
		// A null array written by writeDoubleArray comes back as null here, so getClusterLatLng
		// still has to check location for null.
		location = in.createDoubleArray();
		carOffScope = in.readFloat();
		poi = in.readString();
		openingHours = in.readString();
		// open is a nullable Boolean sent as one byte: 0 means null, 1 means true and 2 means
		// false. For example, byte 2 is non-zero and not 1, so open becomes Boolean.FALSE.
		byte tmpOpen = in.readByte();
		open = tmpOpen == 0 ? null : tmpOpen == 1;
		// The plain booleans need only two states, so any non-zero byte reads as true.
		visible = in.readByte() != 0;
		phone = in.readString();
		principal = in.readString();
		principalPhone = in.readString();
		parkings = in.readInt();
		parkingsTop = in.readInt();
		intro = in.readString();
		remark = in.readString();
		sendCarService = in.readByte() != 0;
		timeSharingStation = in.readByte() != 0;
		longRentStation = in.readByte() != 0;
		districtId = in.readInt();
		districtName = in.readString();
		// createStringArrayList returns null when a null list was written, so imgs can stay null
		// after a round trip.
		imgs = in.createStringArrayList();
		carNum = in.readInt();
		appCarNum = in.readInt();
		longCarNum = in.readInt();
		type = in.readString();
		typeName = in.readString();
		// typeCode is read before returnCarCharge to match the write order, even though the fields
		// are declared the other way round.
		typeCode = in.readString();
		returnCarCharge = in.readString();
		
	}
	
	/**
	 * Writes every field except returnCarPolygon in the fixed order the Parcel constructor
	 * expects. The flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(areaName);
		dest.writeString(address);
		dest.writeInt(operationCityId);
		dest.writeString(operationCityName);
		dest.writeString(sn);
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeDoubleArray(location);
		dest.writeFloat(carOffScope);
		dest.writeString(poi);
		dest.writeString(openingHours);
		// Mirrors the three-state decoding in the Parcel constructor. Writing a plain 0 or 1 here
		// would lose the difference between null and false.
		dest.writeByte((byte) (open == null ? 0 : open ? 1 : 2));
		dest.writeByte((byte) (visible ? 1 : 0));
		dest.writeString(phone);
		dest.writeString(principal);
		dest.writeString(principalPhone);
		dest.writeInt(parkings);
		dest.writeInt(parkingsTop);
		dest.writeString(intro);
		dest.writeString(remark);
		dest.writeByte((byte) (sendCarService ? 1 : 0));
		dest.writeByte((byte) (timeSharingStation ? 1 : 0));
		dest.writeByte((byte) (longRentStation ? 1 : 0));
		dest.writeInt(districtId);
		dest.writeString(districtName);
		dest.writeStringList(imgs);
		dest.writeInt(carNum);
		dest.writeInt(appCarNum);
		dest.writeInt(longCarNum);
		dest.writeString(type);
		dest.writeString(typeName);
		dest.writeString(typeCode);
		dest.writeString(returnCarCharge);
	}

	/**
	 * Returns 0 because this object writes no file descriptors into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this public static CREATOR field by name when it rebuilds NetworkInfo objects
	 * from a parcel, and it builds typed arrays through newArray.
	 */
	public static final Creator<NetworkInfo> CREATOR = new Creator<NetworkInfo>() {
		@Override
		public NetworkInfo createFromParcel(Parcel in) {
			return new NetworkInfo(in);
		}

		@Override
		public NetworkInfo[] newArray(int size) {
			return new NetworkInfo[size];
		}
	};
	
	public String getTypeCode() {
		return typeCode;
	}
	
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	
	public String getAreaName() {
		return areaName;
	}
	
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getOperationCityId() {
		return operationCityId;
	}

	public void setOperationCityId(int operationCityId) {
		this.operationCityId = operationCityId;
	}

	public String getOperationCityName() {
		return operationCityName;
	}

	public void setOperationCityName(String operationCityName) {
		this.operationCityName = operationCityName;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the stored array itself, so writing into it changes this object's position.
	 */
	public double[] getLocation() {
		return location;
	}

	public void setLocation(double[] location) {
		this.location = location;
	}

	/**
	 * The polygon is reachable only through this getter and its setter, and it is not carried in
	 * the parcel.
	 */
	public List<Double[]> getReturnCarPolygon() {
		return returnCarPolygon;
	}

	public void setReturnCarPolygon(List<Double[]> returnCarPolygon) {
		this.returnCarPolygon = returnCarPolygon;
	}

	public float getCarOffScope() {
		return carOffScope;
	}

	public void setCarOffScope(float carOffScope) {
		this.carOffScope = carOffScope;
	}

	public String getPoi() {
		return poi;
	}

	public void setPoi(String poi) {
		this.poi = poi;
	}

	public String getOpeningHours() {
		return openingHours;
	}

	public void setOpeningHours(String openingHours) {
		this.openingHours = openingHours;
	}

	/**
	 * May return null, and unboxing that into a boolean throws NullPointerException.
	 */
	public Boolean getOpen() {
		return open;
	}

	public void setOpen(Boolean open) {
		this.open = open;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getPrincipalPhone() {
		return principalPhone;
	}

	public void setPrincipalPhone(String principalPhone) {
		this.principalPhone = principalPhone;
	}

	public int getParkings() {
		return parkings;
	}

	public void setParkings(int parkings) {
		this.parkings = parkings;
	}

	public int getParkingsTop() {
		return parkingsTop;
	}

	public void setParkingsTop(int parkingsTop) {
		this.parkingsTop = parkingsTop;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isSendCarService() {
		return sendCarService;
	}

	public void setSendCarService(boolean sendCarService) {
		this.sendCarService = sendCarService;
	}

	public boolean isTimeSharingStation() {
		return timeSharingStation;
	}

	public void setTimeSharingStation(boolean timeSharingStation) {
		this.timeSharingStation = timeSharingStation;
	}

	public boolean isLongRentStation() {
		return longRentStation;
	}

	public void setLongRentStation(boolean longRentStation) {
		this.longRentStation = longRentStation;
	}

	public int getDistrictId() {
		return districtId;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public List<String> getImgs() {
		return imgs;
	}

	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}

	public int getCarNum() {
		return carNum;
	}

	public void setCarNum(int carNum) {
		this.carNum = carNum;
	}

	public int getAppCarNum() {
		return appCarNum;
	}

	public void setAppCarNum(int appCarNum) {
		this.appCarNum = appCarNum;
	}

	public int getLongCarNum() {
		return longCarNum;
	}

	public void setLongCarNum(int longCarNum) {
		this.longCarNum = longCarNum;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * Returns null unless location holds exactly two values. When it does, location[1] becomes
	 * latitude and location[0] longitude. For example, {116.40, 39.91} yields LatLng(39.91,
	 * 116.40).
	 */
	@Override
	public LatLng getClusterLatLng() {
		LatLng latlng = null;
		try {
			if (location != null && location.length == 2) {
				latlng = new LatLng(location[1], location[0]);
			}
		} catch (Exception e) {
			// Any failure is handed to printStackTrace, and the method still returns null.
			ThrowableExtension.printStackTrace(e);
		}
		return latlng;
	}

	@Override
	public String getClusterName() {
		return name;
	}

	@Override
	public String getClusterDistrict() {
		return poi;
	}

	@Override
	public String getClusterCity() {
		return operationCityName;
	}

	/**
	 * Returns 0 for any carType, so getImageBitmap draws a count of 0.
	 */
	@Override
	public int getCars(int carType) {
		return 0;
	}

	/**
	 * Clamps a negative count to zero, then draws the checked or the plain badge. Both calls take
	 * the application instance as context and pass typeCode and the count to BitmapUtils.
	 */
	@Override
	public Bitmap getImageBitmap(int carType, boolean hasChecked) {
		int cars = getCars(carType);
		if (cars <= 0) {
			cars = 0;
		}
		if (hasChecked) {
			return BitmapUtils.createCheckedCountBadge(MainAppcation.getInstance(), getTypeCode(),
					cars);
		} else {
			return BitmapUtils.createCountBadge(MainAppcation.getInstance(), getTypeCode(), cars);
		}
	}

	/**
	 * Returns 1, the same value PileCoord returns.
	 */
	@Override
	public int getClusterType() {
		return 1;
	}

	/**
	 * True only when imgs is non-null and has at least one entry, so a null list and an empty list
	 * both give false.
	 */
	@Override
	public boolean hasImgs() {
		return imgs != null&&imgs.size()>0;
	}

	/**
	 * The cluster id is the station's id field.
	 */
	@Override
	public int getClusterId() {
		return id;
	}

	/**
	 * Exposes returnCarCharge under a different name. It is the same field the parcel writes last.
	 */
	public String getCarParkingPriceTip() {
		return returnCarCharge;
	}

	public void setCarParkingPriceTip(String returnCarCharge) {
		this.returnCarCharge = returnCarCharge;
	}

}
