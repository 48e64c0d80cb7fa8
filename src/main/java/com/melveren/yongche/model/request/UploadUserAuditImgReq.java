/*
 * Carries a user's identity-check submission. It holds image strings for the hand-held ID, the ID
 * front, and the driving licence front and counterpart. It also holds the ID's address, number and
 * name, and the licence expiry. The accessors only store and return references; nothing here
 * checks format or completeness.
 */
package com.melveren.yongche.model.request;

/**
 * 提交用户审核图片
 */

public class UploadUserAuditImgReq extends BaseRequest {

	/**
	 * Typed Object, so the expiry can be set as any type; no date parsing happens here.
	 */
	private Object driving_license_expire; // 驾照有效期
	/**
	 * The image fields are plain Strings that this class treats as opaque values.
	 */
	private String people_and_identity_img; // 手持证件
	private String identity_front_img; // 身份证正面
	private String driving_licence_front_img; // 驾驶证正面
	private String driving_licence_counterpart_img; // 驾驶证副面
	private String identity_address; // 身份证地址
	/**
	 * The ID number is held as a String, which keeps any letters or leading zeros intact where a
	 * numeric type would not.
	 */
	private String identity; // 身份证
	/**
	 * Stays null until setIdentity_name is called, like every other field here.
	 */
	private String identity_name;

	public String getPeople_and_identity_img() {
		return people_and_identity_img;
	}

	public void setPeople_and_identity_img(String people_and_identity_img) {
		this.people_and_identity_img = people_and_identity_img;
	}

	public String getIdentity_front_img() {
		return identity_front_img;

	}

	public void setIdentity_front_img(String identity_front_img) {
		this.identity_front_img = identity_front_img;
	}

	public String getDriving_licence_front_img() {
		return driving_licence_front_img;
	}

	public void setDriving_licence_front_img(String driving_licence_front_img) {
		this.driving_licence_front_img = driving_licence_front_img;
	}

	public String getDriving_licence_counterpart_img() {
		return driving_licence_counterpart_img;
	}

	public void setDriving_licence_counterpart_img(
			String driving_licence_counterpart_img) {
		this.driving_licence_counterpart_img = driving_licence_counterpart_img;
	}

	public String getIdentity_address() {
		return identity_address;
	}

	public void setIdentity_address(String identity_address) {
		this.identity_address = identity_address;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getIdentity_name() {
		return identity_name;
	}

	public void setIdentity_name(String identity_name) {
		this.identity_name = identity_name;
	}

	public Object getDriving_license_expire() {
		return driving_license_expire;
	}

	public void setDriving_license_expire(Object driving_license_expire) {
		this.driving_license_expire = driving_license_expire;
	}

}
