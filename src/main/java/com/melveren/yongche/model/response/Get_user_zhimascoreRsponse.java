package com.melveren.yongche.model.response;

import java.io.Serializable;

public class Get_user_zhimascoreRsponse implements Serializable{
	/**
	 * 	//	【芝麻信用】是否授权		1为已授权 0为未授权		int
		zhima_is_authorize		用户芝麻信用相关字段
	//	【芝麻信用】信用分		如果zhima_is_authorize为1，则正常显示信用分；如果为0，则填写“暂未获得”		String
		zhima_score		
	//	【芝麻信用】是否达标		String
		zhima_rate		
	//	【芝麻信用】授权时间
		zhima_authorize_time		
	//	【芝麻信用】授权地址 点击授权跳转信用所需连接		H5连接		String
		zhima_url	
	 */
	private static final long serialVersionUID = 6998982698768080577L;
	/**
	 * Field names match the keys listed above. Renaming one stops name-based parsers from filling
	 * it.
	 */
	public int zhima_is_authorize;
	public String zhima_score;
	public String zhima_rate;
	public String zhima_authorize_time;
	public String zhima_url;
	
}
