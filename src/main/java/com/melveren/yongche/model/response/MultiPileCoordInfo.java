/*
 * Holds an update flag, a remaining query count and a list of PileCoord points behind getters and
 * setters.
 */
package com.melveren.yongche.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiPileCoordInfo {
	/**
	 * Both annotations pin the JSON key to isUpdate for Gson and fastjson alike.
	 */
	@SerializedName(value="isUpdate")
	@JSONField(name="isUpdate")
	private int isUpdate;

	/**
	 * 剩余查询次数
	 */
	private int times;

	private List<PileCoord> points;

	public int getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public List<PileCoord> getPoints() {
		return points;
	}

	public void setPoints(List<PileCoord> points) {
		this.points = points;
	}


}
