/*
 * Splits car models for a long-rent booking into three lists (not supported, selectable and not
 * selectable) and makes the set Parcelable so it can travel between Android components. Each list
 * holds CarModel entries, which are also Parcelable: writeTypedList hands each element to
 * CarModel.writeToParcel, and the constructor rebuilds them through CarModel.CREATOR. Both classes
 * depend on matching write and read order. The outer order is canUse, then canNotUse, then
 * notSupport, which differs from the declaration order.
 */
package com.melveren.yongche.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LongRentSubscribeCarGenreList implements Parcelable {
    private ArrayList<CarModel> carModelNotSupport;// 该车型不支持长租
    private ArrayList<CarModel> canUseCarModel;//可选车型
    private ArrayList<CarModel> canNotUseCarModel;//不可选车型

    /**
     * Empty constructor for building an instance field by field before any parcel exists.
     */
    public LongRentSubscribeCarGenreList() {
    }

    /**
     * Reads the three lists in the order writeToParcel writes them; a list written as null comes
     * back null.
     */
    protected LongRentSubscribeCarGenreList(Parcel in) {
        canUseCarModel = in.createTypedArrayList(CarModel.CREATOR);
        canNotUseCarModel = in.createTypedArrayList(CarModel.CREATOR);
        carModelNotSupport = in.createTypedArrayList(CarModel.CREATOR);
    }

    /**
     * Android finds this field by name when it rebuilds instances from a parcel.
     */
    public static final Creator<LongRentSubscribeCarGenreList> CREATOR = new Creator<LongRentSubscribeCarGenreList>() {
        @Override
        public LongRentSubscribeCarGenreList createFromParcel(Parcel in) {
            return new LongRentSubscribeCarGenreList(in);
        }

        @Override
        public LongRentSubscribeCarGenreList[] newArray(int size) {
            return new LongRentSubscribeCarGenreList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay canUse, canNotUse, carModelNotSupport to match the constructor;
        // swapping two would put models in the wrong list without any error.
        dest.writeTypedList(canUseCarModel);
        dest.writeTypedList(canNotUseCarModel);
        dest.writeTypedList(carModelNotSupport);
    }

    /**
     * No file descriptors are inside, so the content flags are zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<CarModel> getCarModelNotSupport() {
        return carModelNotSupport;
    }

    public void setCarModelNotSupport(ArrayList<CarModel> carModelNotSupport) {
        this.carModelNotSupport = carModelNotSupport;
    }

    public ArrayList<CarModel> getCanUseCarModel() {
        return canUseCarModel;
    }

    public void setCanUseCarModel(ArrayList<CarModel> canUseCarModel) {
        this.canUseCarModel = canUseCarModel;
    }

    public ArrayList<CarModel> getCanNotUseCarModel() {
        return canNotUseCarModel;
    }

    public void setCanNotUseCarModel(ArrayList<CarModel> canNotUseCarModel) {
        this.canNotUseCarModel = canNotUseCarModel;
    }

    /**
     * One car model option with prices, availability and order type; it is Parcelable so it can
     * sit in the lists above.
     */
    public static class CarModel implements Parcelable {
        private String carGenreImage;//车型图片
        private String carGenreName;//车型名称
        private String carSeat;//座位数
        private double rentPrice;//日租金,免押金时候用
        private int carGenreId;//车型id
        private int rentDays;//可订天数
        private double originalRentMoney;//原价租金
        private double saveMoney;//节省钱数
        private boolean canSelect;//能否选择
        private double rentFeeMoney;//租金（选中之后的钱数）,长约租车开始费用
        private int localType;//长约订单类型   2--预定  1--用车中
        /**
         * Empty constructor so models can be built and filled in with setters.
         */
        public CarModel() {
        }

        /**
         * Reads fields in write order, which puts rentDays before carGenreId even though
         * carGenreId is declared first.
         */
        protected CarModel(Parcel in) {
            carGenreImage = in.readString();
            carGenreName = in.readString();
            carSeat = in.readString();
            // Doubles and ints are read with matching widths; reading an int where a double was
            // written would misalign every later field.
            rentPrice = in.readDouble();
            rentDays = in.readInt();
            originalRentMoney = in.readDouble();
            saveMoney = in.readDouble();
            // The selection flag travels as one byte, and any non-zero value reads back as true.
            canSelect = in.readByte() != 0;
            rentFeeMoney = in.readDouble();
            carGenreId = in.readInt();
            localType = in.readInt();
        }

        /**
         * Lets Parcel.createTypedArrayList in the outer class rebuild each model.
         */
        public static final Creator<CarModel> CREATOR = new Creator<CarModel>() {
            @Override
            public CarModel createFromParcel(Parcel in) {
                return new CarModel(in);
            }

            @Override
            public CarModel[] newArray(int size) {
                return new CarModel[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor field for field; a new field is
            // appended at the end of both.
            dest.writeString(carGenreImage);
            dest.writeString(carGenreName);
            dest.writeString(carSeat);
            dest.writeDouble(rentPrice);
            dest.writeInt(rentDays);
            dest.writeDouble(originalRentMoney);
            dest.writeDouble(saveMoney);
            // true is written as 1 and false as 0.
            dest.writeByte((byte) (canSelect ? 1 : 0));
            dest.writeDouble(rentFeeMoney);
            dest.writeInt(carGenreId);
            dest.writeInt(localType);
        }

        @Override
        public int describeContents() {
            return 0;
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

        public int getCarGenreId() {
            return carGenreId;
        }

        public void setCarGenreId(int carGenreId) {
            this.carGenreId = carGenreId;
        }

        /**
         * Returns the order type as stored; no check limits it to the two documented values.
         */
        public int getLocalType() {
            return localType;
        }

        public void setLocalType(int localType) {
            this.localType = localType;
        }
    }
}
