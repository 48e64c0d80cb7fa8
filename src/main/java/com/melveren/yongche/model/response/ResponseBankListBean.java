/*
 * Bank list response whose entries implement CustomItemTextBean, so code written against that
 * interface shows bank_name as the text and uses bank_id as the id.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;
import java.util.ArrayList;

/** 银行列表*/
@SuppressWarnings("unused")
public class ResponseBankListBean implements Serializable {
    private static final long serialVersionUID = 3546140883133941224L;

    /**
     * 银行列表
     */
    public ArrayList<BankListItem> list;


    /**
     *银行信息
     */
    public static class BankListItem implements CustomItemTextBean {

        private static final long serialVersionUID = 9110770657801994296L;
        /**
         * 银行id
         */
        public int bank_id;
        /**
         * 银行名称
         */
        public String bank_name;

        @Override
        public String getText() {
            // The item text is the bank name, which is null if it was never set.
            return bank_name;
        }

        @Override
        public int getId() {
            // The item id is the bank id, which reads 0 if it was never set.
            return bank_id;
        }
    }


}
