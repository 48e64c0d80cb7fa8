/*
 * Serializable holder for three fee amounts, each kept as a string.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

/**
 * 长租结算时 返回的3个费用
 */
public class LongRentMoneyBean implements Serializable{
    

    private static final long serialVersionUID = 5605153242611535800L;
    public String yaJing;
    public String zuJin;
    public String diJin;
}
