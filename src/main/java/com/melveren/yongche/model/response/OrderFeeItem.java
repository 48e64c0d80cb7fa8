/*
 * Feeds a fee row to MultiLayoutHelper: getLeftStr gives the fee name and getRightStr its value.
 * The value stays text, so nothing here formats it.
 */
package com.melveren.yongche.model.response;

import com.melveren.yongche.ui.slrent.MultiLayoutHelper;

/**
 * One fee of an order, shown as a row of its fee list: the fee's name and its amount as text.
 */
public class OrderFeeItem implements MultiLayoutHelper.SubItem {

    private String name;
    private String value;

    @Override
    public String getLeftStr() {
        return name;
    }

    @Override
    public String getRightStr() {
        return value;
    }
}
