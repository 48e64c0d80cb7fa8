/*
 * Paged activity-list request. type is a plain int that defaults to 0. The activity id, area code
 * and paging values are boxed or strings, so each stays null and can be left out until set. Only
 * type has a getter.
 */
package com.melveren.yongche.model.request;

public class Get_activity_listRequest extends BaseRequest {

    /**
     * 0 上拉加载更多; 1 下拉刷新
     */
    private int type;
    private Integer activity_id;
    private String area_code;
    private Integer page;
    private Integer pageSize;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setActivity_id(Integer activity_id) {
        this.activity_id = activity_id;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
