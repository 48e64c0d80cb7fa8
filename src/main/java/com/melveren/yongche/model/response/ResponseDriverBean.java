/*
 * Driver licence recognition result. The outer object holds timing, request and image ids plus a
 * list of Card results. Each Card holds the text fields read from one licence side, all as
 * strings.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;
import java.util.List;

/** 服务返回驾驶证参数对象*/
public class ResponseDriverBean {

    public String time_used;
    public List<Card> cards;
    public String request_id;//logId
    public String image_id;
    /**
     * 驾驶证识别结果
     */
    public static class Card implements Serializable {
        /**
         * This has the same value as the id card Card's id, which has no effect because the id is
         * checked per class.
         */
        private static final long serialVersionUID = 5686106554353282646L;

        public String version;
        public String side;
        public String name;
        public String address;
        public String issued_by;
        public String gender;
        public String issue_date;
        public String valid_date;
        public String birthday;
        public String valid_for;
        public String valid_from;
        public String license_number;
        public String type;
    }
}
