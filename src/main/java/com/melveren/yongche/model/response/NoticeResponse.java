/*
 * Holds one notice message as public fields, with no behaviour of its own.
 */
package com.melveren.yongche.model.response;

public class NoticeResponse {
	public int messageId ; 
	public String title ;               
	public String description ;           
	public String content ;               
	public String image ;                 
	public String address ;
	public String details_url;
	public String valid_start_time;
	public String valid_end_time;
	public int messageType;
}
