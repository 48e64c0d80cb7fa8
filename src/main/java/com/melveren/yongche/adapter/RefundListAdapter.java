/*
 * Shows refund entries as an amount with 元 and the add_time value as given, one row per entry.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.model.response.ResponseMoneyListRefund;

import java.util.ArrayList;

public class RefundListAdapter extends BaseListAdapter<ResponseMoneyListRefund> {

    public RefundListAdapter(ArrayList<ResponseMoneyListRefund> items, Activity activity, int res_int) {
        super(items, activity, res_int);
    }

    /**
     * Defaults to 0 and is changed only through setSelectedPosition.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(ViewHolder viewHolder, ResponseMoneyListRefund item, int position) {
        TextView tvMoney = (TextView) viewHolder.findView(R.id.tv_money);
        TextView tvTime = (TextView) viewHolder.findView(R.id.tv_time);
        // The amount is joined to 元 without formatting, so the text is exactly the field's string
        // form plus 元.
        tvMoney.setText(item.amount + "元");
        tvTime.setText(item.add_time);
    }
}
