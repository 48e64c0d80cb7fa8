/*
 * Serializable activity record with id, image, title, content, display and time fields, all
 * strings except the integer from field.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

public class Get_activity_listResponse implements Serializable{
	private static final long serialVersionUID = 1454795321572593073L;
	public String activity_id;
	public String image;
	public String activity_title;
	public String activity_content;
	public String app_type;
	/**
	 * from=0时表示其他
	 * from=1时表示签到
	 */
	public int from;
	/**
	 * Stored as a string, not a boolean, so callers compare text values.
	 */
	public String is_display;
	public String activity_start_time;
	public String activity_end_time;
	public String created_by;
	public String created_on;
	public String modified_by;
	public String modified_on;
	public String activity_participation_number;

}
