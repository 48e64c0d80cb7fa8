/*
 * Extends the charging-station map point with station detail and makes it Parcelable. That detail
 * covers the operator, address, opening time, fast and slow pile counts, parking prices, images,
 * distance and a time-banded price list. The Parcel constructor and writeToParcel walk the same
 * order: the class's own fields, then a presence byte and a double for maxParkingPrice, then the
 * inherited PileCoord fields through their accessors, then distance, then a count-prefixed price
 * list. Clustering behaviour is inherited unchanged from PileCoord.
 */
package com.melveren.yongche.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** 充电桩站点信息 ,一个站点包含多个桩 详情信息*/
public class PileStationInfo extends PileCoord implements Parcelable {
	private String operatorName;
	private String stationSn;
	private String stationName;
	private String cityId;
	private String cityName;
	private String address;
	private String openTime;  // 00:00-24:00 24小时
	private int fastPileNum;
	private int availableFast;
	private int slowPileNum;
	private int availableSlow;
	private String stationIntro;
	private String telephone;
	private long createdOn;
	private ArrayList<String> imageArray;
	private float parkingPrice; //停车费用
	private Double maxParkingPrice;//停车费用
	private String parkingPriceDes; //停车费用
	private ArrayList<Prices> prices;
	private String distance;
	/**
	 * This id is separate from the inherited stationId, and getClusterId still returns stationId.
	 */
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}


	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * This is the only constructor, and it reads in exactly the order writeToParcel writes: the
	 * fields declared here, then the inherited PileCoord fields, the distance and the prices.
	 */
	protected PileStationInfo(Parcel in) {
		id = in.readInt();
		operatorName = in.readString();
		stationSn = in.readString();
		stationName = in.readString();
		cityId = in.readString();
		cityName = in.readString();
		address = in.readString();
		openTime = in.readString();
		fastPileNum = in.readInt();
		availableFast = in.readInt();
		slowPileNum = in.readInt();
		availableSlow = in.readInt();
		stationIntro = in.readString();
		telephone = in.readString();
		imageArray = in.createStringArrayList();
		createdOn = in.readLong();
		parkingPrice  = in.readFloat();
		// A flag byte precedes maxParkingPrice because the value is a nullable Double. 0 means
		// null and nothing more is read; 1 means a double follows. Reading the double
		// unconditionally would shift every later field.
		if(in.readByte() == 0) {
			maxParkingPrice  = null;
		}else {
			maxParkingPrice = in.readDouble();
		}
		parkingPriceDes  = in.readString();
		// PileCoord's fields are private, so they are restored through its setters, in the order
		// writeToParcel sends them through the getters.
		setStationId(in.readInt());
		setLng(in.readString());
		setLat(in.readString());
		setAvailableEquipmentNum(in.readInt());
		setStationTypeCode(in.readString());
		setStationTypeName(in.readString());
		setDistrict(in.readString());
		distance = in.readString();
		// A price count of -1 stands for no price list.
		int priceCount = in.readInt();
		// A count of 0 gives an empty list, which is kept distinct from null. For example, a count
		// of 2 reads two groups of servicePrice, elecPrice, startTime and endTime.
		if (priceCount >= 0) {
			prices = new ArrayList<>();
			for (int i = 0; i < priceCount; i++) {
				// Prices is an inner class, so new Prices() here is bound to this station. Code
				// outside an instance would need station.new Prices().
				Prices price = new Prices();
				price.servicePrice = in.readFloat();
				price.elecPrice = in.readFloat();
				price.startTime = in.readString();
				price.endTime = in.readString();
				prices.add(price);
			}
		}
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(operatorName);
		dest.writeString(stationSn);
		dest.writeString(stationName);
		dest.writeString(cityId);
		dest.writeString(cityName);
		dest.writeString(address);
		dest.writeString(openTime);
		dest.writeInt(fastPileNum);
		dest.writeInt(availableFast);
		dest.writeInt(slowPileNum);
		dest.writeInt(availableSlow);
		dest.writeString(stationIntro);
		dest.writeString(telephone);
		dest.writeStringList(imageArray);
		dest.writeLong(createdOn);
		dest.writeFloat(parkingPrice);
		// Writes the flag byte the constructor checks before reading a double.
		if(maxParkingPrice == null) {
			dest.writeByte((byte)0);
		}else {
			dest.writeByte((byte)1);
			dest.writeDouble(maxParkingPrice);
		}

		dest.writeString(parkingPriceDes);
		dest.writeInt(getStationId());
		dest.writeString(getLng());
		dest.writeString(getLat());
		dest.writeInt(getAvailableEquipmentNum());
		dest.writeString(getStationTypeCode());
		dest.writeString(getStationTypeName());
		dest.writeString(getDistrict());
		dest.writeString(distance);
		// Writing -1 for a null list lets the reader return null instead of an empty list. Each
		// Prices is then written as the same four values in the order the constructor reads them.
		dest.writeInt(prices == null ? -1 : prices.size());
		if (prices != null) {
			for (Prices price : prices) {
				dest.writeFloat(price.servicePrice);
				dest.writeFloat(price.elecPrice);
				dest.writeString(price.startTime);
				dest.writeString(price.endTime);
			}
		}
	}

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this public static CREATOR field by name when it rebuilds PileStationInfo
	 * objects from a parcel.
	 */
	public static final Creator<PileStationInfo> CREATOR = new Creator<PileStationInfo>() {
		@Override
		public PileStationInfo createFromParcel(Parcel in) {
			return new PileStationInfo(in);
		}

		@Override
		public PileStationInfo[] newArray(int size) {
			return new PileStationInfo[size];
		}
	};

	public String getParkingPriceDes() {
		return parkingPriceDes;
	}

	public void setParkingPriceDes(String parkingPriceDes) {
		this.parkingPriceDes = parkingPriceDes;
	}

	/**
	 * May return null, unlike parkingPrice, which is a float and defaults to 0.
	 */
	public Double getMaxParkingPrice() {
		return maxParkingPrice;
	}

	public void setMaxParkingPrice(Double maxParkingPrice) {
		this.maxParkingPrice = maxParkingPrice;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	public String getStationSn() {
		return stationSn;
	}
	public void setStationSn(String stationSn) {
		this.stationSn = stationSn;
	}
	public String getStationName() {
		return stationName;
	}
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getOpenTime() {
		return openTime;
	}
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
	public int getFastPileNum() {
		return fastPileNum;
	}
	public void setFastPileNum(int fastPileNum) {
		this.fastPileNum = fastPileNum;
	}
	public int getAvailableFast() {
		return availableFast;
	}
	public void setAvailableFast(int availableFast) {
		this.availableFast = availableFast;
	}
	public int getSlowPileNum() {
		return slowPileNum;
	}
	public void setSlowPileNum(int slowPileNum) {
		this.slowPileNum = slowPileNum;
	}
	public int getAvailableSlow() {
		return availableSlow;
	}
	public void setAvailableSlow(int availableSlow) {
		this.availableSlow = availableSlow;
	}
	public String getStationIntro() {
		return stationIntro;
	}
	public void setStationIntro(String stationIntro) {
		this.stationIntro = stationIntro;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public long getCreatedOn() {
		return createdOn;
	}
	public void setCreatedOn(long createdOn) {
		this.createdOn = createdOn;
	}
	public float getParkingPrice() {
		return parkingPrice;
	}
	public void setParkingPrice(float parkingPrice) {
		this.parkingPrice = parkingPrice;
	}
	public ArrayList<Prices> getPrices() {
		return prices;
	}
	public void setPrices(ArrayList<Prices> prices) {
		this.prices = prices;
	}
	public ArrayList<String> getImageArray() {
		return imageArray;
	}
	public void setImageArray(ArrayList<String> imageArray) {
		this.imageArray = imageArray;
	}
	/**
	 * One price band of the station. Its private fields are set directly by the enclosing class
	 * while parceling, and each instance keeps a reference to the station that created it.
	 */
	public class Prices {
		private float servicePrice;
		private float elecPrice;
		private String startTime;
		private String endTime;
		public String getStartTime() {
			return startTime;
		}
		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}
		public String getEndTime() {
			return endTime;
		}
		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}
		public float getElecPrice() {
			return elecPrice;
		}
		public void setElecPrice(float elecPrice) {
			this.elecPrice = elecPrice;
		}
		public float getServicePrice() {
			return servicePrice;
		}
		public void setServicePrice(float servicePrice) {
			this.servicePrice = servicePrice;
		}
	}
}
