/*
 * Describes one rental order: guide text, three fee lists, the rent period, the order serial and
 * type, status codes, the payment seconds and amounts still due, the car genre, and the take and
 * return stations. Through the nested BindCar it also describes the car bound to the order, with
 * its readings and Bluetooth details. Status is spread over orderStatus, payStatus and
 * materielStatus, which are plain strings. The class neither checks them against the listed values
 * nor keeps them in step. All accessors store and return fields as given, so defaults are 0, false
 * or null depending on the field type.
 */
package com.melveren.yongche.model.response;

import java.util.List;

public class SLRentOrderInfo {

    private String driverGuide;
    private List<OrderFeeItem> rentFeeItems;
    private List<OrderFeeItem> rentDepositFeeItems;

    /**
     * Start and end are long values with no check that the end follows the start. Both read 0 when
     * unset.
     */
    private long rentStartDate;
    private long rentEndDate;

    private String orderSn;
    private String orderType;
    /**
     * A plain int that nothing here counts down. It keeps whatever value was last set until it is
     * replaced.
     */
    private int paySeconds;
    /**
     * This is a boxed Boolean, unlike the primitive flag of the same name in SLRentConfirmOrder,
     * so it can be null. Using a null value directly in an if test unboxes it and throws a
     * NullPointerException.
     */
    private Boolean needImprest;
    /**
     * The three money amounts are set separately. needPayMoney is not computed from
     * imprestNeedPayMoney and carDepositNeedPayMoney here, so any sum must be done by whoever
     * fills them in.
     */
    private double imprestNeedPayMoney;
    private double carDepositNeedPayMoney;
    private double needPayMoney;

    private String carGenreImage;
    private String carGenreName;
    private String carSeat;

    /**
     * Each station comes as a serial, a name and an int id, with no cross-check between them. The
     * ids read 0 when unset.
     */
    private String takeStationSn;
    private String takeStationName;
    private int takeStationId;
    private String returnStationSn;
    private String returnStationName;
    private int returnStationId;

    /**
     * Null until set, so callers reaching into bindCar for car or Bluetooth data need a null check
     * first.
     */
    private BindCar bindCar;

    /*
     * 界面显示状态
     * 1.创建订单(取消订单)
     * 2.用车想法
     * 3.提车二维码
     * 4.还车-车辆详情（还车/报修）
     * 5.还车二维码
     * 6.订单完成
     */
    private String materielStatus;
    /**
     * Kept beside materielStatus with no mapping between them. If only one is set, the name can
     * disagree with the code.
     */
    private String materielStatusName;

    /**
     * 订单状态
     * ※支付完成创建合同状态要根据物料状态显示用车想法  所以判断未支付的时候一定要也要看支付状态 0 可支付时间倒计时 1未支付
     * ORDER_STATUS_CREATE (创建)
     * ORDER_STATUS_CANCELLED(取消)
     * ORDER_STATUS_CONTRACT_CREATED(合同创建)※
     * ORDER_STATUS_RENT_UNDERWAY(租赁中)
     * ORDER_STATUS_RETURN_COMPLETED(还车完成)
     * ORDER_STATUS_RETURN_COMPENSATION(支付赔偿费-同租赁中状态界面)
     * ORDER_STATUS_COMPLETED(完成)
     * ORDER_STATUS_ABNORMAL(异常)
     * ORDER_STATUS_USER_RENT_CAR_CHOICE_UNPAY(结算待支付)
     * ORDER_STATUS_USER_RENT_CAR_CHOICE_CONFIRM(结算确认)
     */
    private String orderStatus;
    /**
     * 取消提示
     */
    private String cancelTip;
    /**
     * 支付状态
     */
    private String payStatus;
    /**
     * This third fee list sits next to rentFeeItems and rentDepositFeeItems. All three getters
     * hand out the stored list object itself.
     */
    private List<OrderFeeItem> feeItems;

    public String getDriverGuide() {
        return driverGuide;
    }

    public void setDriverGuide(String driverGuide) {
        this.driverGuide = driverGuide;
    }

    /**
     * Named getNeedImprest rather than isNeedImprest because the field is a Boolean object, and
     * this getter can return null.
     */
    public Boolean getNeedImprest() {
        return needImprest;
    }

    public void setNeedImprest(Boolean needImprest) {
        this.needImprest = needImprest;
    }

    public double getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(double needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<OrderFeeItem> getRentFeeItems() {
        return rentFeeItems;
    }

    public void setRentFeeItems(List<OrderFeeItem> rentFeeItems) {
        this.rentFeeItems = rentFeeItems;
    }

    public List<OrderFeeItem> getRentDepositFeeItems() {
        return rentDepositFeeItems;
    }

    public void setRentDepositFeeItems(List<OrderFeeItem> rentDepositFeeItems) {
        this.rentDepositFeeItems = rentDepositFeeItems;
    }

    public int getPaySeconds() {
        return paySeconds;
    }

    public void setPaySeconds(int paySeconds) {
        this.paySeconds = paySeconds;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public long getRentStartDate() {
        return rentStartDate;
    }

    public void setRentStartDate(long rentStartDate) {
        this.rentStartDate = rentStartDate;
    }

    public long getRentEndDate() {
        return rentEndDate;
    }

    public void setRentEndDate(long rentEndDate) {
        this.rentEndDate = rentEndDate;
    }

    public String getTakeStationSn() {
        return takeStationSn;
    }

    public void setTakeStationSn(String takeStationSn) {
        this.takeStationSn = takeStationSn;
    }

    public String getTakeStationName() {
        return takeStationName;
    }

    public void setTakeStationName(String takeStationName) {
        this.takeStationName = takeStationName;
    }

    public int getTakeStationId() {
        return takeStationId;
    }

    public void setTakeStationId(int takeStationId) {
        this.takeStationId = takeStationId;
    }

    public int getReturnStationId() {
        return returnStationId;
    }

    public void setReturnStationId(int returnStationId) {
        this.returnStationId = returnStationId;
    }

    public String getReturnStationSn() {
        return returnStationSn;
    }

    public void setReturnStationSn(String returnStationSn) {
        this.returnStationSn = returnStationSn;
    }

    public String getReturnStationName() {
        return returnStationName;
    }

    public void setReturnStationName(String returnStationName) {
        this.returnStationName = returnStationName;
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

    public BindCar getBindCar() {
        return bindCar;
    }

    public void setBindCar(BindCar bindCar) {
        this.bindCar = bindCar;
    }

    public double getImprestNeedPayMoney() {
        return imprestNeedPayMoney;
    }

    public void setImprestNeedPayMoney(double imprestNeedPayMoney) {
        this.imprestNeedPayMoney = imprestNeedPayMoney;
    }

    public double getCarDepositNeedPayMoney() {
        return carDepositNeedPayMoney;
    }

    public void setCarDepositNeedPayMoney(double carDepositNeedPayMoney) {
        this.carDepositNeedPayMoney = carDepositNeedPayMoney;
    }

    public String getMaterielStatus() {
        return materielStatus;
    }

    public void setMaterielStatus(String materielStatus) {
        this.materielStatus = materielStatus;
    }

    public String getMaterielStatusName() {
        return materielStatusName;
    }

    public void setMaterielStatusName(String materielStatusName) {
        this.materielStatusName = materielStatusName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCancelTip() {
        return cancelTip;
    }

    public void setCancelTip(String cancelTip) {
        this.cancelTip = cancelTip;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public List<OrderFeeItem> getFeeItems() {
        return feeItems;
    }

    public void setFeeItems(List<OrderFeeItem> feeItems) {
        this.feeItems = feeItems;
    }

    /**
     * A static nested class, so a BindCar can be created without an SLRentOrderInfo. This differs
     * from the inner classes in SLRentCurrentOrder and SLRentOrderList.
     */
    public static class BindCar {

        private String carSn;
        private String carNumber;

        /**
         * soc and mileage are doubles with no range check. They read 0.0 when unset, which cannot
         * be told apart from a real zero reading.
         */
        private double soc;
        private double mileage;

        /**
         * The Bluetooth strings are stored as given. supportBluetooth is a separate flag, so the
         * mac, password and pin can be filled or null regardless of it.
         */
        private String bluetoothMac;
        private String bluetoothPassword;
        private String bluetoothPin;
        private boolean supportBluetooth;

        private String tboxTypeCode;

        public String getBluetoothMac() {
            return bluetoothMac;
        }

        public void setBluetoothMac(String bluetoothMac) {
            this.bluetoothMac = bluetoothMac;
        }

        public String getBluetoothPassword() {
            return bluetoothPassword;
        }

        public void setBluetoothPassword(String bluetoothPassword) {
            this.bluetoothPassword = bluetoothPassword;
        }

        public String getBluetoothPin() {
            return bluetoothPin;
        }

        public void setBluetoothPin(String bluetoothPin) {
            this.bluetoothPin = bluetoothPin;
        }

        public boolean isSupportBluetooth() {
            return supportBluetooth;
        }

        public void setSupportBluetooth(boolean supportBluetooth) {
            this.supportBluetooth = supportBluetooth;
        }

        public String getTboxTypeCode() {
            return tboxTypeCode;
        }

        public void setTboxTypeCode(String tboxTypeCode) {
            this.tboxTypeCode = tboxTypeCode;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public double getSoc() {
            return soc;
        }

        public void setSoc(double soc) {
            this.soc = soc;
        }

        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        public String getCarSn() {
            return carSn;
        }

        public void setCarSn(String carSn) {
            this.carSn = carSn;
        }
    }
}
