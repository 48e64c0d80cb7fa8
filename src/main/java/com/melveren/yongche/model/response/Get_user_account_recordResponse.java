/*
 * Wraps a list of account record entries returned for a user.
 */
package com.melveren.yongche.model.response;

import java.util.ArrayList;

public class Get_user_account_recordResponse {
	
	public ArrayList<ResponseAccountRecord> list;

}
