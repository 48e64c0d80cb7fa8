/*
 * Describes one finished or ongoing charging order: the station, the connector, energy,
 * electricity, service and parking charges, the amount paid and the discount, start and end times,
 * and status codes. It is a passive holder filled by setters or a JSON parser; no method derives
 * one value from another. The status-like fields are Strings, so callers compare them as text.
 */
package com.melveren.yongche.model.response;

public class ChargeOrderDetail {
    /**
     * actualPay and discountAmount are doubles, while the other money fields are floats. Mixing
     * them in arithmetic widens the floats to double.
     */
    private double actualPay;
    private double discountAmount;
    private String stationName; //充电站名
    private float totalElecMoney;  //电费
    private float totalServiceMoney; //服务费
    private float totalMoney; //总金额
    private float totalPower; //总度数
    /**
     * parkingMoney is kept apart from the electricity and service charges. Nothing here adds it
     * into totalMoney.
     */
    private float parkingMoney;
    /**
     * Stored as long values. Their unit and epoch come from the server and are not converted here.
     */
    private long startTime;
    private long endTime;
    private String operatorConnectorId; //充电枪口号
    /**
     * The codes are kept as Strings, so a check must compare against "1", not the int 1.
     */
    private String stopReason; //停止原因 (0user 1电池充满 2用户停车时间过长 3用户手机最大续航达到 4车辆soc低于营运商限制值)
    private String orderStatus;//充电状态 (1代表充电中 2代表已结单 3代表未支付)
    /**
     * The payWay codes are also Strings, and an absent value stays null.
     */
    private String payWay;//支付途径 (1代表支付宝 2代表微信)

    public double getActualPay() {
        return actualPay;
    }

    public void setActualPay(double actualPay) {
        this.actualPay = actualPay;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public float getTotalElecMoney() {
        return totalElecMoney;
    }

    public void setTotalElecMoney(float totalElecMoney) {
        this.totalElecMoney = totalElecMoney;
    }

    public float getTotalServiceMoney() {
        return totalServiceMoney;
    }

    public void setTotalServiceMoney(float totalServiceMoney) {
        this.totalServiceMoney = totalServiceMoney;
    }

    public float getParkingMoney() {
        return parkingMoney;
    }

    public void setParkingMoney(float parkingMoney) {
        this.parkingMoney = parkingMoney;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public float getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(float totalPower) {
        this.totalPower = totalPower;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getOperatorConnectorId() {
        return operatorConnectorId;
    }

    public void setOperatorConnectorId(String operatorConnectorId) {
        this.operatorConnectorId = operatorConnectorId;
    }

    public String getStopReason() {
        return stopReason;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
