/*
 * Holds a subscribe_id and an amount as Strings, so the sample's 60 and 500 are kept as text
 * rather than numbers.
 */
package com.melveren.yongche.model.request;

public class LongRentSubscribeRequest extends BaseRequest {

    /**
     * subscribe_id : 60
     * amount : 500
     * user_id : 19
     * user_token : YOUR_USER_TOKEN
     */

    private String subscribe_id;
    /**
     * amount is not parsed or range-checked here; any string, empty ones included, is stored.
     */
    private String amount;

    public String getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(String subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
