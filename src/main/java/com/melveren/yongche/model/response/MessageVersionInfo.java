/*
 * Holds the highest ids for system, activity and user messages as serializable ints. The Gson and
 * fastjson annotations, not the field names, set the JSON keys, so both annotations on a field
 * must keep the same key for parsing to work with either library.
 */
package com.melveren.yongche.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageVersionInfo implements Serializable{
	private static final long serialVersionUID = 6352235774033107638L;
	/**
	 * 系统消息版本号
	 */
	@SerializedName(value="system_message_max_id")
	@JSONField(name="system_message_max_id")
	private int systemVersionId;
	/**
	 * 活动消息版本号
	 */
	@SerializedName(value="activity_max_id")
	@JSONField(name="activity_max_id")
	private int activityVersionId;
	/**
	 * 用户消息id
	 */
	@SerializedName(value="user_message_max_id")
	@JSONField(name="user_message_max_id")
	private int userVersionId;
	
	/**
	 * Ids that were never set stay at 0, the int default.
	 */
	public int getSystemVersionId() {
		return systemVersionId;
	}
	public void setSystemVersionId(int systemVersionId) {
		this.systemVersionId = systemVersionId;
	}
	public int getActivityVersionId() {
		return activityVersionId;
	}
	public void setActivityVersionId(int activityVersionId) {
		this.activityVersionId = activityVersionId;
	}
	public int getUserVersionId() {
		return userVersionId;
	}
	public void setUserVersionId(int userVersionId) {
		this.userVersionId = userVersionId;
	}
}
