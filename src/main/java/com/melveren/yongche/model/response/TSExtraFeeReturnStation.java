/*
 * Pairs a name with a double price, with one getter and one setter per field and no other logic.
 */
package com.melveren.yongche.model.response;

public class TSExtraFeeReturnStation {

    private String name;
    private double price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
