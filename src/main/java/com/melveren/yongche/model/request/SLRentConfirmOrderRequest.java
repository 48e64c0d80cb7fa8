/*
 * Holds the parameters for confirming a rental order and can be passed inside an Android Parcel,
 * for example in a Bundle or Intent. The Parcel constructor and writeToParcel must handle the
 * fields in the same order. CREATOR is what Android calls to rebuild an instance from a parcel.
 * The public no-argument constructor and the setters build a fresh request.
 */
package com.melveren.yongche.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SLRentConfirmOrderRequest extends BaseRequest implements Parcelable{
	private int carGenreId;
	private String rentStartTime;
	private String rentEndTime;
	private String takeStationSn;
	private String returnStationSn;
	/**
	 * Boxed so that "no coupon" can be null; the parcel code marks this with a presence byte.
	 */
	private Long userCouponId;
	private String rentDays;

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Reordering or adding a
	 * field on only one side shifts every later read.
	 */
	protected SLRentConfirmOrderRequest(Parcel in) {
		carGenreId = in.readInt();
		rentStartTime = in.readString();
		rentEndTime = in.readString();
		takeStationSn = in.readString();
		returnStationSn = in.readString();
		// A marker byte of 0 means no coupon, and any other value means a long follows. For
		// example, a null id is written as a single 0 byte and read back as null.
		if (in.readByte() == 0) {
			userCouponId = null;
		} else {
			userCouponId = in.readLong();
		}
		rentDays = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(carGenreId);
		dest.writeString(rentStartTime);
		dest.writeString(rentEndTime);
		dest.writeString(takeStationSn);
		dest.writeString(returnStationSn);
		// Passing a null Long to writeLong would fail on unboxing, so a presence byte is written
		// before the value.
		if (userCouponId == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeLong(userCouponId);
		}
		dest.writeString(rentDays);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getRentDays() {
		return rentDays;
	}

	public void setRentDays(String rentDays) {
		this.rentDays = rentDays;
	}

	public Long getUserCouponId() {
		return userCouponId;
	}

	public void setUserCouponId(Long userCouponId) {
		this.userCouponId = userCouponId;
	}

	public SLRentConfirmOrderRequest() {
	}

	public int getCarGenreId() {
		return carGenreId;
	}

	public void setCarGenreId(int carGenreId) {
		this.carGenreId = carGenreId;
	}

	public String getRentStartTime() {
		return rentStartTime;
	}

	public void setRentStartTime(String rentStartTime) {
		this.rentStartTime = rentStartTime;
	}

	public String getRentEndTime() {
		return rentEndTime;
	}

	public void setRentEndTime(String rentEndTime) {
		this.rentEndTime = rentEndTime;
	}

	public String getTakeStationSn() {
		return takeStationSn;
	}

	public void setTakeStationSn(String takeStationSn) {
		this.takeStationSn = takeStationSn;
	}

	public String getReturnStationSn() {
		return returnStationSn;
	}

	public void setReturnStationSn(String returnStationSn) {
		this.returnStationSn = returnStationSn;
	}

    /**
     * Android calls createFromParcel when unparcelling, and newArray when it needs a typed array
     * of this class.
     */
    public static final Creator<SLRentConfirmOrderRequest> CREATOR = new Creator<SLRentConfirmOrderRequest>() {
        @Override
        public SLRentConfirmOrderRequest createFromParcel(Parcel in) {
            return new SLRentConfirmOrderRequest(in);
        }

        @Override
        public SLRentConfirmOrderRequest[] newArray(int size) {
            return new SLRentConfirmOrderRequest[size];
        }
    };
}
