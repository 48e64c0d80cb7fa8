/*
 * Holds one redeem_code, typed Object so a numeric or text code is stored as passed; it is null
 * until set.
 */
package com.melveren.yongche.model.request;

public class Redeem_electronic_couponsRequest extends BaseRequest {

    /**
     * redeem_code : 1
     * user_id : 972
     */

    private Object redeem_code;

    public Object getRedeem_code() {
        return redeem_code;
    }

    public void setRedeem_code(Object redeem_code) {
        this.redeem_code = redeem_code;
    }
}
