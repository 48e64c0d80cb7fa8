/*
 * Carries one car model option for a rental offer: image, name, seat count as text, model id,
 * daily price, number of days, original, saved and final amounts, and whether it can be chosen. It
 * is parceled so it can be passed between Android components. No code here computes one amount
 * from another; each value is stored as given. Its writer and its Parcel constructor share one
 * field order.
 */
package com.melveren.yongche.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CarModelInfo implements Parcelable {
    private String carGenreImage;
    private String carGenreName;
    /**
     * Unlike CarInfo, where the seat count is an int, it is kept here as a String.
     */
    private String carSeat;
    private int carGenreId;  //车型id
    /**
     * 日租价格 小写价格
     */
    private double rentPrice;
    /**
     * 租借天数
     */
    private int rentDays;
    /**
     * 原价
     */
    private double originalRentMoney;

    /**
     * 折扣节省的钱 大写价
     */
    private double saveMoney;
    /**
     * 是否可选择
     */
    private boolean canSelect;

    /**
     * 最终租金
     */
    private double rentFeeMoney;

    public int getCarGenreId() {
        return carGenreId;
    }

    public void setCarGenreId(int carGenreId) {
        this.carGenreId = carGenreId;
    }

    public String getCarGenreImage() {
        return carGenreImage;
    }

    public void setCarGenreImage(String carGenreImage) {
        this.carGenreImage = carGenreImage;
    }

    public String getCarGenreName() {
        return carGenreName;
    }

    public void setCarGenreName(String carGenreName) {
        this.carGenreName = carGenreName;
    }

    public String getCarSeat() {
        return carSeat;
    }

    public void setCarSeat(String carSeat) {
        this.carSeat = carSeat;
    }

    public double getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(double rentPrice) {
        this.rentPrice = rentPrice;
    }

    public int getRentDays() {
        return rentDays;
    }

    public void setRentDays(int rentDays) {
        this.rentDays = rentDays;
    }

    public double getOriginalRentMoney() {
        return originalRentMoney;
    }

    public void setOriginalRentMoney(double originalRentMoney) {
        this.originalRentMoney = originalRentMoney;
    }

    public double getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(double saveMoney) {
        this.saveMoney = saveMoney;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public double getRentFeeMoney() {
        return rentFeeMoney;
    }

    public void setRentFeeMoney(double rentFeeMoney) {
        this.rentFeeMoney = rentFeeMoney;
    }

    /**
     * A return of 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: three strings, the doubles and the rent-days int, the
     * canSelect byte, rentFeeMoney, then carGenreId last. The constructor reads the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carGenreImage);
        dest.writeString(this.carGenreName);
        dest.writeString(this.carSeat);
        dest.writeDouble(this.rentPrice);
        dest.writeInt(this.rentDays);
        dest.writeDouble(this.originalRentMoney);
        dest.writeDouble(this.saveMoney);
        // canSelect is written as the byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.canSelect ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.rentFeeMoney);
        // carGenreId is declared fourth but written last, so a new field must be inserted at the
        // same position in both methods.
        dest.writeInt(this.carGenreId);
    }

    public CarModelInfo() {
    }

    /**
     * Used by CREATOR. Reading out of order would put a double's bytes into an int and shift every
     * value after it.
     */
    protected CarModelInfo(Parcel in) {
        this.carGenreImage = in.readString();
        this.carGenreName = in.readString();
        this.carSeat = in.readString();
        this.rentPrice = in.readDouble();
        this.rentDays = in.readInt();
        this.originalRentMoney = in.readDouble();
        this.saveMoney = in.readDouble();
        this.canSelect = in.readByte() != 0;
        this.rentFeeMoney = in.readDouble();
        this.carGenreId = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR. newArray returns an array of null slots.
     */
    public static final Creator<CarModelInfo> CREATOR = new Creator<CarModelInfo>() {
        @Override
        public CarModelInfo createFromParcel(Parcel source) {
            return new CarModelInfo(source);
        }

        @Override
        public CarModelInfo[] newArray(int size) {
            return new CarModelInfo[size];
        }
    };
}
