/*
 * Serializable long-rent subscription record whose public fields come straight from data, with
 * money and dates kept as strings.
 */
package com.melveren.yongche.model.response;

public class LongRentSubscribeBean implements InterFaceLongRentOrderAble{
    private static final long serialVersionUID = -313412745609611764L;
    public String subscribe_id;
    public String user_id;
    public String subscribe_network_id;
    public String network_name;
    public String deposit_money;
    public String add_time;
    public String is_normal;
    public String wait_pay_money;
    public String take_date;
    /**
     * An int, unlike the other time fields here, which are strings.
     */
    public int pay_finish_time;
    public String car_genre_id;
    public String car_genre_name;
    public String pay_type;
    public String car_id;
    public int tenancy_type;
    public String pay_money;
    public String rentcar_money;
    public String salesman_code;
    public String user_order_id;

	/**
	 * The interface getters return the public fields directly, so assigning network_name,
	 * subscribe_network_id or pay_finish_time changes what they report.
	 */
	@Override
	public String getNetwork_name() {
		return network_name;
	}
	
	@Override
	public String getSubscribe_network_id() {
		return subscribe_network_id;
	}
	@Override
	public int getPay_finish_time() {
		return pay_finish_time;
	}
	
}
