/*
 * Lays out recharge amounts as a grid of String arrays holding an amount and an optional bonus.
 * The final cell is an "other" slot whose value comes from a NameDialog. Taps move
 * selectedPosition and redraw the grid, and the caller reads the pick through getSelectedPosition
 * and, for the custom cell, item[0]. The activity passed to setActivity builds the dialog, so it
 * has to be set before the final cell can be used.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;

import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.callback.IntStringCallback;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.widgets.NameDialog;

import java.util.ArrayList;

/**
 * Package: com.melveren.yongche.adapter
 */
public class GridViewAdapter extends BaseListAdapter<String[]> {
    /**
     * Kept apart from the base class; null until setActivity runs, and the dialog depends on it.
     */
    private Activity activity;
    /**
     * Default 0 highlights the first cell on first display.
     */
    private int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public GridViewAdapter(ArrayList<String[]> items, Activity activity, int res_int) {
        super(items, activity, res_int);
    }

    @Override
    public void convert(final ViewHolder viewHolder, final String[] item, final int position) {
        // One of two backgrounds is applied on each bind, which clears the highlight from recycled
        // cells.
        if (selectedPosition == position) {
            viewHolder.findView(R.id.money).setBackgroundResource(R.drawable.list_xuanzhong_nor);
        } else {
            viewHolder.findView(R.id.money).setBackgroundResource(R.drawable.weiixuanzhong);
        }
        // Every cell except the last shows a preset: {"50","5"} becomes 充50送5, and {"50",null}
        // becomes 50元.
        if (position < items.size() - 1) {
            if (item[1] != null) {
                viewHolder.setText2(R.id.money, "充" + item[0] + "送" + item[1]);
            } else {
                viewHolder.setText2(R.id.money, item[0] + "元");
            }
        } else {
            // A null or empty item[0] in the final cell means no custom amount has been accepted
            // yet, so it shows 其它.
            if (item[0] == null || item[0].equals("")) {
                viewHolder.setText2(R.id.money, "其它");
            } else {
                viewHolder.setText2(R.id.money, item[0] + "元");
            }
        }
        // 判断选中
        viewHolder.getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps on the selected cell cause no redraw.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
                if (position == items.size() - 1) {
                    // The entered value is stored in item[0] of the list's own array, so the
                    // amount survives rebinding and the caller can read it.
                    new NameDialog(activity, "请输入充值金额", new IntStringCallback() {
                        @Override
                        public void onResult(int ret, String value) {
                            try {
                                double valueDouble = Double.parseDouble(value);
                                // The limits are 10 to 100000: "8" resets the cell with a
                                // minimum-amount toast. "200000" is first shown as 200000元 and
                                // then reset by the upper check below.
                                if (valueDouble >= 10) {
                                    viewHolder.setText2(R.id.money, value + "元");
                                    item[0] = value;
                                } else {
                                    viewHolder.setText2(R.id.money, "其它");
                                    item[0] = null;
                                    AppUtils2.showToast("充值金额最少为10.0元");
                                }
                                if (valueDouble > 100000) {
                                    item[0] = null;
                                    viewHolder.setText2(R.id.money, "其它");
                                    AppUtils2.showToast("充值金额太大");
                                }
                            } catch (Exception e) {
                                item[0] = null;
                                viewHolder.setText2(R.id.money, "其它");
                                AppUtils2.showToast("请输入充值金额");
                            }
                        }
                    }, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).show();
                }
            }
        });
    }
}
