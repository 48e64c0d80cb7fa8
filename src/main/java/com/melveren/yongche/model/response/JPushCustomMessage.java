/*
 * Defines integer push message type codes and holds the type of one received message. The codes
 * are grouped by leading digit: 2xxx for time-share orders, 3xxx and 4xxx for big-customer orders,
 * 5xxx for charging and 6xxx for other transitions. SETTLE and RETURN sit in the 6xxx block,
 * though their comments describe time-share states.
 */
package com.melveren.yongche.model.response;

public class JPushCustomMessage {
	public static final int SHORT_TIME_SUBSCRIBE = 2001;// 分时预定中
	public static final int SHORT_TIME_ORDER = 2002;// 分时待提车
	public static final int SHORT_TIME_NO_FROM_ORDER = 2003;// 分时用车中变为未结订单
	public static final int SHORT_TIME_NO_FROM_SUB = 2004;// 分时预定中变为待提车
	public static final int SHORT_TIME_SEND = 2005; // 分时派车
	public static final int TIME_SHARE_BACKGROUND_LOCK_ORDER= 2006; // 分时后台锁车结束订单
	public static final int TIME_SHARE_BACKGROUND_UNLOCK_ORDER= 2007; // 分时后台解锁
	
	// 分时用车中变为预结
	public static final int SETTLE = 6004;
	// 分时退车
	public static final int RETURN = 6003;

	public static final int BIGCUSTOMER_IN = 3001;// 大客户分时用车中
	public static final int BIGCUSTOMER_OUT = 3002;// 大客户分时退车

	public static final int BIGCUSTOMER_SUBSCRIBE = 4001;// 大客户分时预定中
	public static final int BIGCUSTOMER_ORDER = 4002;// 大客户分时待提车
	public static final int BIGCUSTOMER_NO_FROM_ORDER = 4003;// 大客户分时用车中变为未结订单
	public static final int BIGCUSTOMER_NO_FROM_SUB = 4004;// 大客户分时预定中变为待提车

	public static final int CHARGING_FINISH = 5002; // 充电完成
	public static final int CHARGING_ERROR = 5003; // 充电异常

	public static final int PILE = 5001; // 充电桩被其它人占用

	public static final int CHANGE_CAR = 6001; // 大客户转网内       
	public static final int CANCEL = 6002; // 大客户预定取消

	/**
	 * setType stores any int without checking it against the codes above.
	 */
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
