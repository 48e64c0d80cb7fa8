/*
 * Reports the live state of one charging session: order and connector ids, connector and charge
 * status, present current, voltage and power, running electricity, service, parking and total
 * charges, energy delivered, start and end times, and two strings that describe whether charging
 * is normal. It only holds values; nothing computes totals or checks status. The status and sign
 * fields are Strings, so callers compare them as text.
 */
package com.melveren.yongche.model.response;

public class CharingState {
    private String orderSn;
    /**
     * chargeStatus and connectorStatus are free-form Strings; no values are enforced here.
     */
    private String chargeStatus;
    private String connectorId;
    private String connectorStatus;
    /**
     * The present current, voltage and power are floats as reported. Nothing here converts or
     * range-checks them.
     */
    private float currentA;
    private float voltageA;
    private float power;
    /**
     * Nothing here checks that totalMoney equals the sum of serviceMoney, elecMoney and
     * parkingMoney; each is stored as received.
     */
    private float serviceMoney;
    private float elecMoney;
    private float totalPower;
    private float totalMoney;
    private float parkingMoney;
    /**
     * startTime and endTime are longs and are passed on unchanged; their unit comes from the
     * server.
     */
    private long startTime;
    private long endTime;

    /**
     * 充电正常标识
     * true  正常充电  展示充电电量  电费 服务费 总计
     * false  充电异常  判断
     * 如果事谷时充费充电桩排队的情况  提示：该桩当前排队中，时谷时电价 16元/度  后续 电价标准  结合产品需求
     * 若出现其它异常 只做代码预留控制，不提供业务
     */
    private String chargingNormalSign;
    /**
     * "chargingStatusDes": "其他用户使用中，请等待",  充电桩用户排队的情况
     */
    private String chargingStatusDes;

    /**
     * The sign is a String, so a check against the true and false meaning described above compares
     * text, not a boolean.
     */
    public String getChargingNormalSign() {
        return chargingNormalSign;
    }

    public void setChargingNormalSign(String chargingNormalSign) {
        this.chargingNormalSign = chargingNormalSign;
    }

    /**
     * It is null when the response carries no description. Callers should check for null before
     * showing it.
     */
    public String getChargingStatusDes() {
        return chargingStatusDes;
    }

    public void setChargingStatusDes(String chargingStatusDes) {
        this.chargingStatusDes = chargingStatusDes;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public String getConnectorStatus() {
        return connectorStatus;
    }

    public void setConnectorStatus(String connectorStatus) {
        this.connectorStatus = connectorStatus;
    }

    public float getCurrentA() {
        return currentA;
    }

    public void setCurrentA(float currentA) {
        this.currentA = currentA;
    }

    public float getVoltageA() {
        return voltageA;
    }

    public void setVoltageA(float voltageA) {
        this.voltageA = voltageA;
    }

    public float getPower() {
        return power;
    }

    public void setPower(float power) {
        this.power = power;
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

    public float getParkingMoney() {
        return parkingMoney;
    }

    public void setParkingMoney(float parkingMoney) {
        this.parkingMoney = parkingMoney;
    }

    public float getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(float totalPower) {
        this.totalPower = totalPower;
    }

    public float getElecMoney() {
        return elecMoney;
    }

    public void setElecMoney(float elecMoney) {
        this.elecMoney = elecMoney;
    }

    public float getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(float serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }
}
