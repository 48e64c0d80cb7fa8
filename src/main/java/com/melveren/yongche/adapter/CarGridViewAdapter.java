/*
 * Shows recharge options in a grid. Each item is a String array of amount and bonus, and the last
 * cell takes a custom amount typed into a NameDialog. selectedPosition marks the highlighted cell:
 * a click moves it and redraws the grid, and getSelectedPosition lets the caller read the choice.
 * setActivity must be called before the last cell is tapped, because the dialog is built with that
 * activity.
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
public class CarGridViewAdapter extends BaseListAdapter<String[]> {
    /**
     * Set only through setActivity; the constructor's activity goes to the base class and is not
     * stored here.
     */
    private Activity activity;
    /**
     * Starts at 0, so the first option is highlighted until the user taps another cell or
     * setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public CarGridViewAdapter(ArrayList<String[]> items, Activity activity, int res_int) {
        super(items, activity, res_int);
    }

    @Override
    public void convert(final ViewHolder viewHolder, final String[] item, final int position) {
        // Every bind sets one of the two backgrounds, so a recycled cell never keeps a stale
        // highlight.
        if (selectedPosition == position) {
            viewHolder.findView(R.id.money).setBackgroundResource(R.drawable.list_xuanzhong_nor);
        } else {
            viewHolder.findView(R.id.money).setBackgroundResource(R.drawable.weiixuanzhong);
        }
        // Preset cells show "充100送20" for {"100","20"}, or "100元" when the bonus is null.
        if (position < items.size() - 1) {
            if (item[1] != null) {
                viewHolder.setText2(R.id.money, "充" + item[0] + "送" + item[1]);
            } else {
                viewHolder.setText2(R.id.money, item[0] + "元");
            }
        } else {
            // The last cell reads 其它 until a custom amount has been stored in item[0].
            if (item[0] == null || item[0].equals("")) {
                viewHolder.setText2(R.id.money, "其它");
            } else {
                viewHolder.setText2(R.id.money, item[0] + "元");
            }
        }
        // 判断选中
        viewHolder.getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid is redrawn only when the selection actually moves.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
                if (position == items.size() - 1) {
                    // The dialog result is written into item[0] of the shared array, so later
                    // binds and the caller see the entered amount.
                    new NameDialog(activity, "请输入充值金额", new IntStringCallback() {
                        @Override
                        public void onResult(int ret, String value) {
                            try {
                                double valueDouble = Double.parseDouble(value);
                                // Values under 10 are rejected. Values over 100000 first pass this
                                // check and are then reset by the next one: "150000" briefly shows
                                // 150000元, then 其它 with a toast.
                                if (valueDouble >= 10) {
                                    viewHolder.setText2(R.id.money, value + "元");
                                    item[0] = value;
                                } else {
                                    item[0] = null;
                                    viewHolder.setText2(R.id.money, "其它");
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
