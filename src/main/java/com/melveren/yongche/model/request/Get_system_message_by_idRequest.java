/*
 * Holds one message_id, typed Object so the sample's numeric 35 or a text form both fit; it is
 * null until set.
 */
package com.melveren.yongche.model.request;

public class Get_system_message_by_idRequest extends BaseRequest {

    /**
     * message_id : 35
     * user_id : 972
     */

    private Object message_id;

    public Object getMessage_id() {
        return message_id;
    }

    public void setMessage_id(Object message_id) {
        this.message_id = message_id;
    }
}
