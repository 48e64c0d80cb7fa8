/*
 * Holds one activity_id, typed Object; there is no constructor, so it stays null until
 * setActivity_id is called.
 */
package com.melveren.yongche.model.request;

public class Get_activity_by_idRequest extends BaseRequest{

    /**
     * activity_id : 1
     * user_id : 12
     */

    private Object activity_id;

    public Object getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(Object activity_id) {
        this.activity_id = activity_id;
    }
}
