/*
 * Pairs an order_id kept as a String with a return_network_id kept as an int.
 */
package com.melveren.yongche.model.request;

public class ReturnCarNetRequest extends BaseRequest {
    /**
     * order_id : 34835
     * return_network_id : 1
     */

    private String order_id;
    /**
     * Because it is a primitive, return_network_id reads 0 when never set, while order_id stays
     * null.
     */
    private int return_network_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getReturn_network_id() {
        return return_network_id;
    }

    public void setReturn_network_id(int return_network_id) {
        this.return_network_id = return_network_id;
    }
}
