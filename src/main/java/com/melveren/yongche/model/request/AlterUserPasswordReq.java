/*
 * Request carrying the old and new password through two setters; each stays null until it is set.
 */
package com.melveren.yongche.model.request;

public class AlterUserPasswordReq extends BaseRequest {

    private String old_password;
    private String new_password;

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
