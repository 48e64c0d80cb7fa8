/*
 * Holds one area code. Either pass it to the constructor, or use the no-argument constructor and
 * then the setter.
 */
package com.melveren.yongche.model.request;

public class TSTopNoticeRequest extends BaseRequest{
	
	private String areaCode;
	
	public TSTopNoticeRequest(String areaCode){
		this.areaCode = areaCode;
	}
	
	/**
	 * areaCode stays null until setAreaCode is called.
	 */
	public TSTopNoticeRequest(){}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

}
