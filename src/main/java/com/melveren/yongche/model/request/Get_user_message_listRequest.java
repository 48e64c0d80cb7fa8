/*
 * Message-list request whose type and user_message_id are both primitive ints, so each is 0 until
 * its setter runs.
 */
package com.melveren.yongche.model.request;

public class Get_user_message_listRequest extends BaseRequest {

    /**
     * 0 上拉加载更多; 1 下拉刷新
     */
    private int type;
    private int user_message_id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_message_id(int user_message_id) {
        this.user_message_id = user_message_id;
    }
}
