/*
 * Identity card recognition result: timing, request and image ids, plus one Card per recognised
 * side with the text fields read from it.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;
import java.util.List;

/**  返回身份证识别参数对象*/
public class ResponseIdCardBean {

    public String time_used;
    public List<Card> cards;
    public String request_id;//logId
    public String image_id;

    /**
     *  身份证识别结果
     */
    public static class Card implements Serializable {
        /**
         * Shares its value with the driver licence Card, which has no effect because the id is
         * checked per class.
         */
        private static final long serialVersionUID = 5686106554353282646L;
        public String type;
        public String side;
        public String name;
        public String race;
        public String address;
        public String gender;
        public String id_card_number;
        public String birthday;
    }
}
