/*
 * Maps the Gson key future_prices to a double; unlike the other responses, this class carries no
 * fastjson annotation.
 */
package com.melveren.yongche.model.response;

import com.google.gson.annotations.SerializedName;

public class Valuation {
    @SerializedName("future_prices")
    private  double futurePrices;

    public double getFuturePrices() {
        return futurePrices;
    }

    public void setFuturePrices(double futurePrices) {
        this.futurePrices = futurePrices;
    }
}
