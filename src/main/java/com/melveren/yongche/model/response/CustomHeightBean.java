/*
 * Carries two integer offsets, an untyped data payload and a result flag.
 */
package com.melveren.yongche.model.response;

public class CustomHeightBean {
	public int MaxOffset = 0;
	public int ExitOffset = 0;
	public Object data;
	public int flag = 0; // 0代表失败 1代表成功
}
