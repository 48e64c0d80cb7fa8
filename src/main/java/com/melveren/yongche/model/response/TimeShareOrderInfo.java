/*
 * Holds one time-share order as plain fields: stations, car details and position, soc and
 * remaining mileage, order status, times, cancel details, company details and parking info. The
 * fields carry no JSON annotations, so binders match them by their Java names. The class
 * implements Android Parcelable. writeToParcel flattens every field, and CREATOR passes a Parcel
 * to the protected constructor, which reads them back. Both must keep the same field order and
 * types, because a Parcel stores values by position. The two station fields are NetworkInfo
 * objects, written as nested parcelables.
 */
package com.melveren.yongche.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：即时分享订单信息
 */
public class TimeShareOrderInfo implements Parcelable {


    /**
     * The platform uses this to rebuild an order from a Parcel, and to size arrays when several
     * orders are unparcelled together.
     */
    public static final Creator<TimeShareOrderInfo> CREATOR = new Creator<TimeShareOrderInfo>() {
        @Override
        public TimeShareOrderInfo createFromParcel(Parcel source) {
            return new TimeShareOrderInfo(source);
        }

        @Override
        public TimeShareOrderInfo[] newArray(int size) {
            return new TimeShareOrderInfo[size];
        }
    };

    private String orderSn;
    /**
     * The pickup and return stations are separate NetworkInfo objects. Either may be null, and
     * writeParcelable and readParcelable carry the null through.
     */
    private NetworkInfo takeStation;
    private NetworkInfo returnStation;
    private String carSn;
    private String carNumber;
    private int carGenreId;
    private String carGenreName;
    private String carGenreImg;
    private int carSeat;
    /**
     * carLng and carLat are primitive doubles, so a missing value reads as 0.0 rather than null.
     * That 0.0 cannot be told apart from a real zero coordinate.
     */
    private double carLng;
    private double carLat;
    private double soc;
    private double remainMileage;
    private int subscribeOrderExpire;
    private boolean needUserPin;
    private String userPin;
    private boolean locked;
    private String orderStatusCode;
    private String orderStatusName;
    /**
     * startDate and endDate are raw longs; this class applies no unit or time zone to them.
     */
    private long startDate;
    private long endDate;
    private String carUseTime;
    private boolean commented;
    private double payMoney;
    private String driverGuide;

    private String cancelType;
    private String cancelReason;
    private String cancelDescription;

    /**
     * The field name starts with is, so its getter is isFirstUseCarGenreIdentify and its setter is
     * setFirstUseCarGenreIdentify. A binder that goes through setters sees the property without
     * the is prefix, while one that reads fields sees the full name.
     */
    private boolean isFirstUseCarGenreIdentify;

    // 是否有停车计费
    private int existParking;

    private boolean companyOrder;
    private String companySn;
    private String companyName;

    //停车费计费规则
    private String carParkingPriceTip;


    /**
     * The no-argument constructor leaves objects null, numbers 0 and booleans false until setters
     * or a binder fill them.
     */
    public TimeShareOrderInfo() {
    }


    /**
     * Reads values in the exact order writeToParcel writes them. A new field needs its read and
     * its write at the same position in both methods. Otherwise every later value is read from the
     * wrong slot, for example a double read where a string was written.
     */
    protected TimeShareOrderInfo(Parcel in) {
        orderSn = in.readString();
        // readParcelable is given NetworkInfo's class loader so it can load the class whose name
        // writeParcelable stored ahead of the station's contents.
        takeStation = in.readParcelable(NetworkInfo.class.getClassLoader());
        returnStation = in.readParcelable(NetworkInfo.class.getClassLoader());
        carSn = in.readString();
        carNumber = in.readString();
        carGenreId = in.readInt();
        carGenreName = in.readString();
        carGenreImg = in.readString();
        carSeat = in.readInt();
        carLng = in.readDouble();
        carLat = in.readDouble();
        soc = in.readDouble();
        remainMileage = in.readDouble();
        subscribeOrderExpire = in.readInt();
        // Booleans travel as one byte: any non-zero byte reads as true, matching the 1 or 0 that
        // writeToParcel writes.
        needUserPin = in.readByte() != 0;
        userPin = in.readString();
        locked = in.readByte() != 0;
        orderStatusCode = in.readString();
        orderStatusName = in.readString();
        startDate = in.readLong();
        endDate = in.readLong();
        carUseTime = in.readString();
        commented = in.readByte() != 0;
        payMoney = in.readDouble();
        driverGuide = in.readString();
        cancelType = in.readString();
        cancelReason = in.readString();
        cancelDescription = in.readString();
        isFirstUseCarGenreIdentify = in.readByte() != 0;
        // existParking is an int, not a boolean, so it is read with readInt to match its writeInt.
        existParking = in.readInt();
        companyOrder = in.readByte() != 0;
        companySn = in.readString();
        companyName = in.readString();
        carParkingPriceTip = in.readString();
    }

    /**
     * The flags pass through unchanged to the nested station writes. All the other fields are
     * primitives or strings, written in declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderSn);
        dest.writeParcelable(takeStation, flags);
        dest.writeParcelable(returnStation, flags);
        dest.writeString(carSn);
        dest.writeString(carNumber);
        dest.writeInt(carGenreId);
        dest.writeString(carGenreName);
        dest.writeString(carGenreImg);
        dest.writeInt(carSeat);
        dest.writeDouble(carLng);
        dest.writeDouble(carLat);
        dest.writeDouble(soc);
        dest.writeDouble(remainMileage);
        dest.writeInt(subscribeOrderExpire);
        dest.writeByte((byte) (needUserPin ? 1 : 0));
        dest.writeString(userPin);
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeString(orderStatusCode);
        dest.writeString(orderStatusName);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeString(carUseTime);
        dest.writeByte((byte) (commented ? 1 : 0));
        // payMoney is a double, not a decimal type, and this class does no rounding on it.
        dest.writeDouble(payMoney);
        dest.writeString(driverGuide);
        dest.writeString(cancelType);
        dest.writeString(cancelReason);
        dest.writeString(cancelDescription);
        dest.writeByte((byte) (isFirstUseCarGenreIdentify ? 1 : 0));
        dest.writeInt(existParking);
        dest.writeByte((byte) (companyOrder ? 1 : 0));
        dest.writeString(companySn);
        dest.writeString(companyName);
        dest.writeString(carParkingPriceTip);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no file descriptors among the written values.
        return 0;
    }

    public String getCarParkingPriceTip() {
        return carParkingPriceTip;
    }

    public void setCarParkingPriceTip(String carParkingPriceTip) {
        this.carParkingPriceTip = carParkingPriceTip;
    }

    /**
     * The company flag and the company sn and name are independent fields; nothing here clears the
     * two strings when companyOrder is false.
     */
    public boolean isCompanyOrder() {
        return companyOrder;
    }

    public void setCompanyOrder(boolean companyOrder) {
        this.companyOrder = companyOrder;
    }

    public String getCompanySn() {
        return companySn;
    }

    public void setCompanySn(String companySn) {
        this.companySn = companySn;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * existParking is exposed as the raw int; the class gives no meaning to particular values.
     */
    public int getExistParking() {
        return existParking;
    }

    public void setExistParking(int existParking) {
        this.existParking = existParking;
    }

    public boolean isFirstUseCarGenreIdentify() {
        return isFirstUseCarGenreIdentify;
    }

    public void setFirstUseCarGenreIdentify(boolean firstUseCarGenreIdentify) {
        isFirstUseCarGenreIdentify = firstUseCarGenreIdentify;
    }

    public String getCancelType() {
        return cancelType;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCancelDescription() {
        return cancelDescription;
    }

    public void setCancelDescription(String cancelDescription) {
        this.cancelDescription = cancelDescription;
    }

    /**
     * needUserPin and userPin are set independently, and reading the pin does not check the flag.
     */
    public boolean isNeedUserPin() {
        return needUserPin;
    }

    public void setNeedUserPin(boolean needUserPin) {
        this.needUserPin = needUserPin;
    }

    public String getDriverGuide() {
        return driverGuide;
    }

    public void setDriverGuide(String driverGuide) {
        this.driverGuide = driverGuide;
    }

    public String getCarUseTime() {
        return carUseTime;
    }

    public void setCarUseTime(String carUseTime) {
        this.carUseTime = carUseTime;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getCarSeat() {
        return carSeat;
    }

    public void setCarSeat(int carSeat) {
        this.carSeat = carSeat;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    /**
     * Returns the stored station object itself. Changes made through it therefore show in this
     * order and in any parcel written from it later.
     */
    public NetworkInfo getTakeStation() {
        return takeStation;
    }

    public void setTakeStation(NetworkInfo takeStation) {
        this.takeStation = takeStation;
    }

    public NetworkInfo getReturnStation() {
        return returnStation;
    }

    public void setReturnStation(NetworkInfo returnStation) {
        this.returnStation = returnStation;
    }

    public String getCarSn() {
        return carSn;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getCarGenreId() {
        return carGenreId;
    }

    public void setCarGenreId(int carGenreId) {
        this.carGenreId = carGenreId;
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

    public double getCarLng() {
        return carLng;
    }

    public void setCarLng(double carLng) {
        this.carLng = carLng;
    }

    public double getCarLat() {
        return carLat;
    }

    public void setCarLat(double carLat) {
        this.carLat = carLat;
    }

    /**
     * soc and remainMileage are doubles, and no range is checked, so any value from the response
     * is kept.
     */
    public double getSoc() {
        return soc;
    }

    public void setSoc(double soc) {
        this.soc = soc;
    }

    public double getRemainMileage() {
        return remainMileage;
    }

    public void setRemainMileage(double remainMileage) {
        this.remainMileage = remainMileage;
    }

    public int getSubscribeOrderExpire() {
        return subscribeOrderExpire;
    }

    public void setSubscribeOrderExpire(int subscribeOrderExpire) {
        this.subscribeOrderExpire = subscribeOrderExpire;
    }

    public String getUserPin() {
        return userPin;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * orderStatusCode and orderStatusName are both strings kept side by side; nothing here maps
     * one to the other.
     */
    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }
}
