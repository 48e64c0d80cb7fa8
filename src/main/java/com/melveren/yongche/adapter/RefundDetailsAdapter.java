/*
 * Binds refund records into rows: the returned amount, the method name from AppUtils.payTypeName,
 * and a status label. The label's text and the amount's colour depend on handle. The label is
 * visible on the first row when that refund succeeded, and on the row at selectedPosition.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.model.response.ResponseRefundDetails;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.widgets.CustomLayoutText;

import java.util.ArrayList;

public class RefundDetailsAdapter extends BaseListAdapter<ResponseRefundDetails> {

    /**
     * Defaults to 0, so row 0 shows its status until setSelectedPosition changes it.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public RefundDetailsAdapter(ArrayList<ResponseRefundDetails> items, Activity activity, int res_int) {
        super(items, activity, res_int);
    }

    @Override
    public void convert(ViewHolder viewHolder, final ResponseRefundDetails item, int position) {
        CustomLayoutText clPayType = (CustomLayoutText) viewHolder.findView(R.id.cl_pay_type);
        CustomLayoutText clPayMoney = (CustomLayoutText) viewHolder.findView(R.id.cl_pay_money);
        clPayMoney.setText2(item.return_money);
        clPayType.setText2(AppUtils.payTypeName(item.return_way_type));
        // && binds tighter than ||, so this means (first row and handle 1) or the selected row.
        // With selectedPosition 0, row 0 always shows its status.
        if (position == 0 && item.handle == 1 || position == selectedPosition) {
            viewHolder.findView(R.id.tv_status).setVisibility(View.VISIBLE);
        } else {
            viewHolder.findView(R.id.tv_status).setVisibility(View.GONE);
        }
        // A handle of 1 gives green text and 退款成功, 2 gives red and 退款失败. Other values leave the
        // colour and text from the recycled row's previous binding.
        switch (item.handle) {
            case 1:
                clPayMoney.getTextView2().setTextColor(ContextCompat.getColor(MainAppcation.getInstance(), R.color.green_color_text));
                viewHolder.setText2(R.id.tv_status, "退款成功");
                break;
            case 2:
                clPayMoney.getTextView2().setTextColor(ContextCompat.getColor(MainAppcation.getInstance(), R.color.red_color_text));
                viewHolder.setText2(R.id.tv_status, "退款失败");
                break;
        }
    }
}
