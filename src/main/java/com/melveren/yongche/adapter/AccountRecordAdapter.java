/*
 * Binds one account record into a list row: the way text, the add time as a formatted date, and
 * the signed amount, coloured red or green. The success flag decides which of two text views gets
 * the amount and which row section (lin or lin1) is visible. Records with process_type 2 and
 * handle_time 0 get their status label rewritten after that choice. Row clicks hand the record to
 * the base adapter's itemListener.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.model.response.ResponseAccountRecord;
import com.melveren.yongche.tools.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 账单
 */
public class AccountRecordAdapter extends BaseListAdapter<ResponseAccountRecord> {
	public AccountRecordAdapter(ArrayList<ResponseAccountRecord> items, Activity activity, int res_int) {
		super(items, activity, res_int);
	}

	@Override
	public void convert(ViewHolder viewHolder, final ResponseAccountRecord item, int position) {
		viewHolder.setText2(R.id.text, item.money_user_way_text);
		// 转换成日期
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss     ");
		// add_time holds seconds; multiplying by the long 1000L gives milliseconds without int
		// overflow, e.g. 1500000000 becomes 1500000000000.
		viewHolder.setText2(R.id.text1, sdr.format(new Date(item.add_time * 1000L)));
		TextView tvText3;
		// A successful record shows the amount in tv_endurance inside lin1; a failed one shows it
		// in text4 inside lin, with the label set to 失败.
		if (item.is_success == 1) {
			tvText3 = (TextView) viewHolder.findView(R.id.tv_endurance);
			viewHolder.findView(R.id.lin).setVisibility(View.INVISIBLE);
			viewHolder.findView(R.id.lin1).setVisibility(View.VISIBLE);
		} else {
			viewHolder.findView(R.id.lin1).setVisibility(View.INVISIBLE);
			tvText3 = (TextView) viewHolder.findView(R.id.text4);
			viewHolder.setText2(R.id.tv_dianliang, "失败");
			viewHolder.findView(R.id.lin).setVisibility(View.VISIBLE);
		}
		// This check runs after the one above, so it decides the final text: a failed record shows
		// 处理中 instead of 失败, and a successful one clears the label.
		if (item.process_type == 2 && item.handle_time == 0) {
			TextView tv_dianliang4 = (TextView) viewHolder.findView(R.id.tv_dianliang);
			if (item.is_success == 1) {
				tvText3 = (TextView) viewHolder.findView(R.id.tv_endurance);
				tv_dianliang4.setText("");
				viewHolder.findView(R.id.lin).setVisibility(View.INVISIBLE);
				viewHolder.findView(R.id.lin1).setVisibility(View.VISIBLE);
			} else {
				viewHolder.findView(R.id.lin1).setVisibility(View.INVISIBLE);
				tvText3 = (TextView) viewHolder.findView(R.id.text4);
				tv_dianliang4.setText("处理中");
				viewHolder.findView(R.id.lin).setVisibility(View.VISIBLE);
			}
		}

		// Negative amounts are red and get no added prefix; zero and positive amounts are green
		// with a "+" in front.
		if (item.amount < 0) {
			tvText3.setTextColor(ContextCompat.getColor(context, R.color.red_color_text));
			tvText3.setText("" + AppUtils.formatMoney(item.amount));
		} else {
			tvText3.setTextColor(ContextCompat.getColor(context, R.color.green_color_text));
			tvText3.setText("+" + AppUtils.formatMoney(item.amount));
			// For type 1 with an amount of 0 and a positive donate_money, the donated sum replaces
			// the "+" text, so the row does not read as a zero entry.
			if (item.type == 1 && item.amount == 0 && item.donate_money
 > 0) {
				tvText3.setText("+" + AppUtils.formatMoney(item.donate_money
));
			}
		}

		// The listener is set again on every bind, so a recycled row reports the item it currently
		// shows.
		viewHolder.getRootView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (itemListener != null) {
					itemListener.transform(item);
				}
			}
		});
	}
}
