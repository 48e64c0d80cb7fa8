/*
 * One row of the system message list with region, title, content, authors and timestamps, all as
 * strings, including is_open.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

/** 系统消息列表*/
@SuppressWarnings("unused")
public class ResponseSystemMessageListBean implements Serializable {
    /**
     * Pinned so serialized rows keep loading; changing it breaks earlier serialized data.
     */
    private static final long serialVersionUID = -5206128096823199963L;
    /**
     * 省
     */
    public String province_name;
    /**
     * 市
     */
    public String city_name;
    /**
     * 系统消息id
     */
    public String system_message_id;
    /**
     * 修改时间
     */
    public String modified_on;
    /**
     * 修改人
     */
    public String modified_by;
    /**
     * 创建时间
     */
    public String created_on;
    /**
     * 信息内容
     */
    public String system_message_content;
    /**
     * 创建人
     */
    public String created_by;
    /**
     * 是否打开
     */
    public String is_open;
    /**
     * 标题
     */
    public String system_message_title;

}
