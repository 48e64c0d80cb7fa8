/*
 * Holds one order record as public fields and can be Java-serialized as a whole. Most values,
 * money included, are strings that callers parse themselves. A few times and flags are numbers and
 * default to zero. Only valuationList is private and reached through its getter and setter. It
 * holds Valuation rows, each a message and a price string.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderBeanResponse implements Serializable {

	/**
	 * A fixed serialVersionUID lets data serialized before a compatible field change still be
	 * read. Changing the value makes earlier serialized orders fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 4026055439611203345L;

	/**
	 * String fields stay null when absent, and a null or non-numeric value only fails when a
	 * caller parses it.
	 */
	public String car_id;
	public String user_id;
	public String user_phone;
	public String order_id;
	public String order_sn;          //  订单号
	public String order_status;       //  订单状态（0 订单创建， 1 车已取，2 车已还， 3 坏账，4 强制关锁还车  ）
	public String order_pay_status;
	public String order_total_money;     //  订单总费用（包含补贴） 账户金额+红包金额
	public String order_source;       //   订单来源 (2 APP下单， 3 官方微信下单， 6 小程序下单 )
	public String pay_money  ;        //     支付金额
	public String discount_amount;          //   返券金额 赠送金额
	
	/**
	 * Stored as an int, so an absent value reads as 0, which here means nothing is returned.
	 */
	public int retreat_frozen_money ;       // 1 退还冻结资金 0 不退还 
	public String discount_description ;      //    redTitle
	public String pay_time ;          //    支付时间
	public String on_minute_total ;           //     上车时长
	public String off_minute_total ;           //     下车时长
	public String on_minute_privilege_money ;        //       上车时长优惠金额
	public String on_minute_money ;              //    上车时段计费
	public String off_minute_privilege_money ;    //      下车优惠金额
	public String off_minute_money ;             //   下车时长计费
	public String user_coupons_id;
	public String day_times;//租用天数
	public String day_money_total;//租用金额
	
	public String integral_amount;  //签到获得的余额
    
    public int lock_minute_total;                // 上锁时长
    public String modified_by;
    public String modified_on;
    public String car_number;
    public String user_points ;
    
    public String integral_money ;
    public String frozen_money_pay_way_type;   // 0 余额，1微信，2支付宝
    public String need_pay_money ;   //          需补缴金额

    public String car_month_money; //state 为state=2时的月租金 单位：元
    public String car_year_money;  //state 为state=4时的年租金 单位：元
    
    public String car_off_money_today_total ;                  //    今日白天下车计费总金额
    public String car_on_money_today_total ;                   //    今日夜晚上车计费总金额
    public String car_on_minute_today_total ;                   //   今日夜晚上车计费时长
    public String car_off_minute_today_total ;                  //    今日白天下车计费时长
    
    public String car_today_money ;                     //    今日最高计费（单位为分）
	public String long_rent_repay_date ;                     //    长租缴费日
	
	public String car_card_printing_number ;               //       车辆图片上面的标示号
	public String car_card_number	;                                   //      车牌号
	public String car_chassis_number;                           //  车架号
	
	/**
	 * The list serializes only because ArrayList and Valuation are both Serializable. A
	 * non-serializable element type would make writing the whole order fail.
	 */
	private ArrayList<Valuation> valuationList;
	
	public String start_mileage;
	public String end_mileage;
	
	public String car_genre_id;
	public String car_genre_name;
	
	public String car_genre_img;
	public String car_today_privilege_money;
	public String car_year_privilege_money;
	public String car_month_privilege_money;
	
	/**
	 * The three times are longs, so a missing time is 0 rather than null, unlike the string
	 * fields.
	 */
	public long add_time;
	public long get_time;
	public String add_network_id;
	public long return_time;
	public String return_network_id;
	public String add_network_name;
	public String return_network_name;
	public String privilege_end_datetime;
	public String is_comment;
	public String today_max_money;                   //   今日最高计费（单位为分）
	public String today_max_privilege_money;        //   今日最高优惠金额
	public String long_term_rent_car_deposit;        //    长租押金
	public String long_term_rent_violation_deposit;   //     长租违章押金
	public String time_share_rent_deposit;          //     分时押金
	public String is_privilege;                     //    是否分享优惠（1：可享退 2.可享优惠）
	/**
	 * A double, so an absent fee reads as 0.0, not null.
	 */
	public double send_car_service_money;                     //    送车服务费用
	
	public String car_tbox_sim;
	public String pay_way_order_sn;                       //    交易流水号
	public String pay_user_name;
	public String created_by;
	public String created_on;
    
	/**
	 * These int codes differ from the string codes of frozen_money_pay_way_type, so the two
	 * payment fields cannot be compared directly.
	 */
	public int pay_way_type ;                         //    支付类型 1，微信，2支付宝 3 余额
	public int lease_type;   //    1 分时， 2 长租（有折扣）

	
	public ArrayList<Valuation> getValuationList() {
		return valuationList;
	}

	public void setValuationList(ArrayList<Valuation> valuationList) {
		this.valuationList = valuationList;
	}
	
	/**
	 * As a static nested class, it holds no reference to an enclosing order, so each row
	 * serializes on its own with its own serialVersionUID.
	 */
	public static class Valuation implements Serializable{
		private static final long serialVersionUID = 7313205696338941584L;
		private String msg;
		/**价格*/
		private String price;
		
		public String getMsg() {
			return msg;
		}
		
		public void setMsg(String msg) {
			this.msg = msg;
		}
		
		public String getPrice() {
			return price;
		}
		
		public void setPrice(String price) {
			this.price = price;
		}
	}
}
