/*
 * Event carrying an int pin type and up to two request objects. Only the type is set by the
 * constructor, so both requests stay null until their setters are called.
 */
package com.melveren.yongche.message;

import com.melveren.yongche.model.request.AddUserOrderReq;
import com.melveren.yongche.model.request.Big_customer_rent_carRequest;

public class PinEvent {

    /**
     * Nothing in this class ties a type value to either request, so senders and receivers must
     * agree on what each value means.
     */
    private int pinType;

    private AddUserOrderReq shortRequest;

    private Big_customer_rent_carRequest bigCustomerRequest;

    public PinEvent(int pinType) {
        this.pinType = pinType;
    }

    public int getPinType() {
        return pinType;
    }

    public void setPinType(int pinType) {
        this.pinType = pinType;
    }

    public AddUserOrderReq getShortRequest() {
        return shortRequest;
    }

    public void setShortRequest(AddUserOrderReq shortRequest) {
        this.shortRequest = shortRequest;
    }

    public Big_customer_rent_carRequest getBigCustomerRequest() {
        return bigCustomerRequest;
    }

    public void setBigCustomerRequest(Big_customer_rent_carRequest bigCustomerRequest) {
        this.bigCustomerRequest = bigCustomerRequest;
    }
}
