/*
 * Paged system-message request. type defaults to 0, the message id is an untyped Object and the
 * paging values are boxed Integers, all null until set.
 */
package com.melveren.yongche.model.request;

public class Get_system_message_listRequest extends BaseRequest {

    /**
     * 0 上拉加载更多; 1 下拉刷新
     */
    private int type;
    private Object system_message_id;
    private Integer page;
    private Integer pageSize;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSystem_message_id(Object system_message_id) {
        this.system_message_id = system_message_id;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
