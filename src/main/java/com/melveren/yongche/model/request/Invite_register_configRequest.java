/*
 * Holds one phone value, typed Object; the sample leaves it blank, and it stays null until set.
 */
package com.melveren.yongche.model.request;

public class Invite_register_configRequest extends BaseRequest {

    /**
     * phone :
     * user_id : 19
     */

    private Object phone;

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }
}
