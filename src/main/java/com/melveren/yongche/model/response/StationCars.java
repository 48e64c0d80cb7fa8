/*
 * Describes one station and the cars available at it: city and station ids, name, sn, whether it
 * serves long rental or time-sharing, location, distance from the user, address, type code, cars,
 * recommended return stations and a polygon of return points. No field has a JSON name annotation,
 * so a mapper with default naming matches keys to the field names. As a Parcelable, writeToParcel
 * flattens values in one order and the Parcel constructor, via CREATOR, reads them back in that
 * order, rebuilding cars and recommended stations through the Car and NetworkInfo creators.
 */
package com.melveren.yongche.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StationCars implements Parcelable {
    /**
     * 运营城市Id
     */
    private int operationCityId;
    /**
     * 网点id
     */
    private int id;
    /**
     * 网点名称
     */
    private String name;
    /**
     * 网点sn
     */
    private String sn;
    /**
     * true 表示该网点是长租网点。false 表示该网点不是长租网点
     */
    private boolean longRentStation;
    /**
     * true 表示该网点是分时网点。false 表示该网点不是分时网点
     */
    private boolean timeSharingStation;
    /**
     * 还车坐标点组，其中每个元素是一个坐标点
     */
    private List<Double[]> returnCarPolygon;
    /**
     * 网点位置
     */
    private double[] location;
    /**
     * 距离用户的距离
     */
    private float distance;
    /**
     * 网点地址
     */
    private String address;
    /**
     * 可用车辆
     */
    private List<Car> cars;
    /**
     * 分时、长租
     */
    private String typeCode;
    /**
     * 推荐还车网点
     */
    private List<NetworkInfo> recommendReturnStations;

    public StationCars() {
    }

    /**
     * Reads in the same order writeToParcel writes: two ints, two strings, two boolean bytes, the
     * location array, the float distance, address, the car list, typeCode and the
     * recommended-station list. Any change must be mirrored there.
     */
    protected StationCars(Parcel in) {
        operationCityId = in.readInt();
        id = in.readInt();
        name = in.readString();
        sn = in.readString();
        // Each boolean is one byte, with 1 read back as true and 0 as false. These two reads must
        // stay in this order, or the long-rent and time-sharing flags swap.
        longRentStation = in.readByte() != 0;
        timeSharingStation = in.readByte() != 0;
        // createDoubleArray reads the length written by writeDoubleArray, then that many doubles.
        // A null location comes back as null.
        location = in.createDoubleArray();
        distance = in.readFloat();
        address = in.readString();
        // Each Car is rebuilt through Car.CREATOR, and the result is null when a null list was
        // written.
        cars = in.createTypedArrayList(Car.CREATOR);
        typeCode = in.readString();
        recommendReturnStations = in.createTypedArrayList(NetworkInfo.CREATOR);
    }

    public static final Creator<StationCars> CREATOR = new Creator<StationCars>() {
        @Override
        public StationCars createFromParcel(Parcel in) {
            return new StationCars(in);
        }

        @Override
        public StationCars[] newArray(int size) {
            return new StationCars[size];
        }
    };

    public List<NetworkInfo> getRecommendReturnStations() {
        return recommendReturnStations;
    }

    public void setRecommendReturnStations(List<NetworkInfo> recommendReturnStations) {
        this.recommendReturnStations = recommendReturnStations;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getOperationCityId() {
        return operationCityId;
    }

    public void setOperationCityId(int operationCityId) {
        this.operationCityId = operationCityId;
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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isLongRentStation() {
        return longRentStation;
    }

    public void setLongRentStation(boolean longRentStation) {
        this.longRentStation = longRentStation;
    }

    public boolean isTimeSharingStation() {
        return timeSharingStation;
    }

    public void setTimeSharingStation(boolean timeSharingStation) {
        this.timeSharingStation = timeSharingStation;
    }

    /**
     * Returns the stored list itself; per the field comment, each Double array in it is one point.
     */
    public List<Double[]> getReturnCarPolygon() {
        return returnCarPolygon;
    }

    public void setReturnCarPolygon(List<Double[]> returnCarPolygon) {
        this.returnCarPolygon = returnCarPolygon;
    }

    /**
     * Returns the array itself, so writing into it changes this station's location.
     */
    public double[] getLocation() {
        return location;
    }

    public void setLocation(double[] location) {
        this.location = location;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<Car> getCars() {
        return cars;
    }

    public void setCars(List<Car> cars) {
        this.cars = cars;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList and writeDoubleArray write a -1 length for null, so a null list or array
     * keeps the later values in step with the reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(operationCityId);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(sn);
        dest.writeByte((byte) (longRentStation ? 1 : 0));
        dest.writeByte((byte) (timeSharingStation ? 1 : 0));
        dest.writeDoubleArray(location);
        dest.writeFloat(distance);
        dest.writeString(address);
        dest.writeTypedList(cars);
        dest.writeString(typeCode);
        dest.writeTypedList(recommendReturnStations);
    }
}
