/*
 * Rental search request with start and end times, a day count, and pickup and return station SNs,
 * on top of BaseRequest's common fields. It is Parcelable, but only its own five fields travel
 * through the Parcel. The base fields are rebuilt by initBaseValue when CREATOR constructs the
 * copy.
 */
package com.melveren.yongche.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CarModelListRequest extends BaseRequest implements Parcelable {

    /**
     * 计划取车时间
     */
    private String rentStartTime;

    /**
     * 天数
     */
    private Integer rentDays;

    /**
     * 计划还车时间
     */
    private String rentEndTime;

    /**
     * 取车网点SN码
     */
    private String takeStationSn;

    /**
     * 还车网点SN码
     */
    private String returnStationSn;

    public CarModelListRequest() {
    }

    protected CarModelListRequest(Parcel in) {
        rentStartTime = in.readString();
        // Reads must follow the order used by writeToParcel exactly. The flag byte tells whether
        // an int follows, so a null rentDays survives the trip.
        if (in.readByte() == 0) {
            rentDays = null;
        } else {
            rentDays = in.readInt();
        }
        rentEndTime = in.readString();
        takeStationSn = in.readString();
        returnStationSn = in.readString();
    }

    public static final Creator<CarModelListRequest> CREATOR = new Creator<CarModelListRequest>() {
        @Override
        public CarModelListRequest createFromParcel(Parcel in) {
            return new CarModelListRequest(in);
        }

        @Override
        public CarModelListRequest[] newArray(int size) {
            return new CarModelListRequest[size];
        }
    };

    public Integer getRentDays() {
        return rentDays;
    }

    public void setRentDays(Integer rentDays) {
        this.rentDays = rentDays;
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

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the layout that the Parcel constructor reads back;
        // reordering either side shifts every later field.
        dest.writeString(rentStartTime);
        // Integer may be null, so a presence byte precedes it: for example, 3 days writes byte 1
        // then int 3, and null writes only byte 0.
        if (rentDays == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rentDays);
        }
        dest.writeString(rentEndTime);
        dest.writeString(takeStationSn);
        dest.writeString(returnStationSn);
    }
}
