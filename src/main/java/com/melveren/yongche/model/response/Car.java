/*
 * Models one car as a Parcelable: identity and type, seats, low-power, open and active flags, a
 * rent status code, remaining and maximum mileage, charge level, position, a charging flag and a
 * parking price tip, plus base prices and a list of packages. The Parcel constructor and
 * writeToParcel handle the same nineteen fields in the same order. basePriceDetail and
 * timeShareOrderPackages are left out of the Parcel, so a Car rebuilt from one has both null.
 * Prices and Combo are non-static inner classes, so each instance is tied to an enclosing Car.
 */
package com.melveren.yongche.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Car implements Parcelable {

    /**
     * 车辆基础信息
     */
    private int carId;
    private String carSn;
    private int carGenreId;
    private String  carNumber;
    private String carGenreIdentify;
    private String carGenreName;
    private String carGenreImg;
    private int carSeat;
    private boolean lowPower;//低电量

    /**
     * 开启状态
     */
    private int open;

    /**
     * 车辆状态
     */
    private boolean active;//车辆状态
    private int rentStatusCode;//车辆租用信息

    /**
     * 车辆续航里程
     */
    private float remainMileage;
    /**
     * 最大续航里程
     */
    private float mileage;
    /**
     * 车辆电量
     */
    private float soc;

    /**
     * 车辆位置信息
     */
    private double longitude;
    private double latitude;

    /**
     * 是否正在充电
     */
    private boolean charged;

    /**
     * 停车价格提示
     */
    private String carParkingPriceTip;

    /**
     * Not written to the Parcel, so it is lost when a Car crosses a Parcel boundary.
     */
    private Prices basePriceDetail;

    public Prices getBasePriceDetail() {
        return basePriceDetail;
    }

    public void setBasePriceDetail(Prices basePriceDetail) {
        this.basePriceDetail = basePriceDetail;
    }

    /**
     * Inner, not static: outside Car it must be created as car.new Prices().
     */
    public class Prices{

        /**
         * Prices are floats, so a value such as 0.1 is stored inexactly.
         */
        private float onMinutePrice;
        private float offMinutePrice;
        private float dayMaxPrice;

        public float getOnMinutePrice() {
            return onMinutePrice;
        }

        public void setOnMinutePrice(float onMinutePrice) {
            this.onMinutePrice = onMinutePrice;
        }

        public float getOffMinutePrice() {
            return offMinutePrice;
        }

        public void setOffMinutePrice(float offMinutePrice) {
            this.offMinutePrice = offMinutePrice;
        }

        public float getDayMaxPrice() {
            return dayMaxPrice;
        }

        public void setDayMaxPrice(float dayMaxPrice) {
            this.dayMaxPrice = dayMaxPrice;
        }
    }

    /**
     * 附带的车辆套餐信息
     */
    private ArrayList<Combo> timeShareOrderPackages;

    /**
     * Leaves every field at 0, false or null for the setters to fill.
     */
    public Car() {
    }


    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors, which holds here since only primitives and
        // strings are written.
        return 0;
    }

    /**
     * Android finds this public static CREATOR to rebuild Car objects from a Parcel; it delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<Car> CREATOR = new Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel in) {
            return new Car(in);
        }

        @Override
        public Car[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new Car[size];
        }
    };

    /**
     * 车辆套餐信息
     */
    public class Combo {
        /**
         * Like Prices, Combo is never parceled, since the package list is skipped entirely.
         */
        private String packageIconUrl;//套餐图标的 URL 地址
        private String activityDescUrl;//套餐活动描述的资源连接

        public String getActivityDescUrl() {
            return activityDescUrl;
        }

        public void setActivityDescUrl(String activityDescUrl) {
            this.activityDescUrl = activityDescUrl;
        }

        public String getPackageIconUrl() {
            return packageIconUrl;
        }

        public void setPackageIconUrl(String packageIconUrl) {
            this.packageIconUrl = packageIconUrl;
        }
    }

    /**
     * Must read exactly the types and order that writeToParcel writes; adding, removing or
     * reordering a field on one side only shifts the position of every later read, so for example
     * reading carSn before carId would misread every following value.
     */
    protected Car(Parcel in) {
        carId = in.readInt();
        carSn = in.readString();
        carGenreId = in.readInt();
        carNumber = in.readString();
        carGenreIdentify = in.readString();
        carGenreName = in.readString();
        carGenreImg = in.readString();
        carSeat = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads as
        // true.
        lowPower = in.readByte() != 0;
        open = in.readInt();
        active = in.readByte() != 0;
        rentStatusCode = in.readInt();
        remainMileage = in.readFloat();
        mileage = in.readFloat();
        soc = in.readFloat();
        // Longitude comes before latitude on both sides; swapping only one side would silently
        // exchange the coordinates, since both are doubles.
        longitude = in.readDouble();
        latitude = in.readDouble();
        charged = in.readByte() != 0;
        carParkingPriceTip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order mirrors the Parcel constructor field by field, so the two must change
        // together.
        dest.writeInt(carId);
        dest.writeString(carSn);
        dest.writeInt(carGenreId);
        dest.writeString(carNumber);
        dest.writeString(carGenreIdentify);
        dest.writeString(carGenreName);
        dest.writeString(carGenreImg);
        dest.writeInt(carSeat);
        dest.writeByte((byte) (lowPower ? 1 : 0));
        dest.writeInt(open);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeInt(rentStatusCode);
        dest.writeFloat(remainMileage);
        dest.writeFloat(mileage);
        dest.writeFloat(soc);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeByte((byte) (charged ? 1 : 0));
        dest.writeString(carParkingPriceTip);
    }

    public String getCarParkingPriceTip() {
        return carParkingPriceTip;
    }

    public void setCarParkingPriceTip(String carParkingPriceTip) {
        this.carParkingPriceTip = carParkingPriceTip;
    }

    /**
     * Returns the stored list itself, which is null if never set or after a Parcel round trip.
     */
    public ArrayList<Car.Combo> getTimeShareOrderPackages() {
        return timeShareOrderPackages;
    }

    public void setTimeShareOrderPackages(ArrayList<Car.Combo> timeShareOrderPackages) {
        this.timeShareOrderPackages = timeShareOrderPackages;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getCarSn() {
        return carSn;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public int getCarGenreId() {
        return carGenreId;
    }

    public void setCarGenreId(int carGenreId) {
        this.carGenreId = carGenreId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarGenreIdentify() {
        return carGenreIdentify;
    }

    public void setCarGenreIdentify(String carGenreIdentify) {
        this.carGenreIdentify = carGenreIdentify;
    }

    public String getCarGenreName() {
        return carGenreName;
    }

    public void setCarGenreName(String carGenreName) {
        this.carGenreName = carGenreName;
    }

    public String getCarGenreImg() {
        return carGenreImg;
    }

    public void setCarGenreImg(String carGenreImg) {
        this.carGenreImg = carGenreImg;
    }

    public int getCarSeat() {
        return carSeat;
    }

    public void setCarSeat(int carSeat) {
        this.carSeat = carSeat;
    }

    public boolean isLowPower() {
        return lowPower;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getRentStatusCode() {
        return rentStatusCode;
    }

    public void setRentStatusCode(int rentStatusCode) {
        this.rentStatusCode = rentStatusCode;
    }

    public float getRemainMileage() {
        return remainMileage;
    }

    public void setRemainMileage(float remainMileage) {
        this.remainMileage = remainMileage;
    }


    public float getMileage() {
        return mileage;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    /**
     * Setters store values as given with no range check, so for example setSoc accepts a negative
     * charge level.
     */
    public float getSoc() {
        return soc;
    }

    public void setSoc(float soc) {
        this.soc = soc;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public boolean isCharged() {
        return charged;
    }

    public void setCharged(boolean charged) {
        this.charged = charged;
    }
}
