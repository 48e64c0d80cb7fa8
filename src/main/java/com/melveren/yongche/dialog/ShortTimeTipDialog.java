/*
 * Shows a full-screen pricing tip made of two lines from the caller, the starting fee and the
 * daily cap. init runs from onCreate. It inflates the layout, fills the texts, and sizes the
 * window from the display metrics. The dismiss view closes the dialog.
 */
package com.melveren.yongche.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melveren.yongche.R;

public class ShortTimeTipDialog extends Dialog {

	private Context context;
	private TextView text1,text2,text3,tip;
	private String firstText,secondText;
	private float startPrice ,  maxLimit;

	public ShortTimeTipDialog(Context context,
			String firstText,String secondText,float startPrice, float maxLimit
			) {
		super(context, R.style.FenShiDialog);
		this.context = context;
		this.firstText = firstText;
		this.secondText = secondText;
		this.startPrice = startPrice;
		this.maxLimit = maxLimit;
	}

	@SuppressLint("InflateParams")
	public void init() {
		View parent = LayoutInflater.from(context).inflate(
				R.layout.dialog_shorttime_tip, null);
		parent.findViewById(R.id.dissmiss).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		text1 = (TextView) parent.findViewById(R.id.text1);
		text1.setText(firstText);
		text2 = (TextView) parent.findViewById(R.id.tv_endurance);
		text2.setText(secondText);
		text3 = (TextView) parent.findViewById(R.id.tv_dianliang);
		tip = (TextView) parent.findViewById(R.id.tip);
		// A price of zero or less shows the no-start-fee text. Otherwise the float is concatenated
		// as it is, so a price of 5 becomes "用车起步价：5.0元".
		if(startPrice > 0){
			text3.setText("用车起步价："+startPrice+"元");
		}else{
			text3.setText("用车起步价：免起步价");
		}
		// For maxLimit 50 the note gives a cap of 50.0 yuan per 24 hours, with billing starting
		// again the next day. Zero or less shows only a generic cap label.
		if(maxLimit > 0){
			tip.setText("注：一天24小时内最高限额收费"+maxLimit+"元，次日重新计费");
		}else{
			tip.setText("最高限额收费");
		}

		setContentView(parent);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// Width and height are taken from the display metrics, for example 1080 by 1920, so the
		// dialog covers the whole screen.
		lp.width = d.widthPixels;
		lp.height = d.heightPixels;
		dialogWindow.setAttributes(lp);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

}
