/*
 * Holds one user_message_id, stored as the Object passed to the setter and null until then.
 */
package com.melveren.yongche.model.request;

public class Get_user_message_by_idRequest extends BaseRequest {

    /**
     * user_message_id : 1
     * user_id : 12
     */

    private Object user_message_id;

    public Object getUser_message_id() {
        return user_message_id;
    }

    public void setUser_message_id(Object user_message_id) {
        this.user_message_id = user_message_id;
    }
}
