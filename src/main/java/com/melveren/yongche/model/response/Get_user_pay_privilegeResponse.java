/*
 * Holds the end date, the privilege flag and the privilege entries, each entry a string array.
 */
package com.melveren.yongche.model.response;

import java.util.ArrayList;

public class Get_user_pay_privilegeResponse {
	public String end_date;
	public int is_privilege;  // 是否具有企业特权 0则没有特权，1则有特权
	public ArrayList<String[]> privilege;

}
