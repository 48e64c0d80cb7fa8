/*
 * Builds a notice popup that cannot be cancelled, filled from a NoticeResponse: title,
 * description, validity period, address and an image loaded through the shared ImageLoader. init
 * runs from onCreate, inflating the layout and filling it from the bean, so the bean must be
 * non-null by the time the dialog is shown. The close image only dismisses. The confirm image
 * dismisses and then reports to the callback.
 */
package com.melveren.yongche.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melveren.yongche.R;
import com.melveren.yongche.callback.IntStringCallback;
import com.melveren.yongche.model.response.NoticeResponse;
import com.melveren.yongche.tools.DisplayOptions;

public class NoticeTipDialog extends Dialog {

	private Context context;
	private NoticeResponse bean;
	private IntStringCallback callback;
	
	public NoticeTipDialog(Context context, NoticeResponse bean, IntStringCallback callback) {
		super(context, R.style.Dialog);
		this.context = context;
		this.bean = bean;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@SuppressLint("InflateParams")
	public void init() {
		View parent = LayoutInflater.from(context).inflate(
				R.layout.dialog_notice_tip, null);

		TextView title_txt = (TextView) parent.findViewById(R.id.title);
		TextView time_txt = (TextView) parent.findViewById(R.id.time);
		TextView city_txt = (TextView) parent.findViewById(R.id.address);
		TextView content_txt = (TextView) parent.findViewById(R.id.content);
		ImageView img_iv = (ImageView) parent.findViewById(R.id.img);
		
		ImageView x = (ImageView) parent.findViewById(R.id.x);
		ImageView sure = (ImageView) parent.findViewById(R.id.onclick);
		
		title_txt.setText(bean.title);
		content_txt.setText(bean.description);
		// Joins the start and end times with a long dash. For example, start 10:00 and end 12:00
		// gives "时间：10:00——12:00".
		time_txt.setText("时间：" + bean.valid_start_time + "——" + bean.valid_end_time);
		city_txt.setText("地点：" + bean.address);
		
		ImageLoader.getInstance().displayImage(bean.image, img_iv, DisplayOptions.placeholderOptions(R.drawable.noticefly));
		
		
		x.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context = null;
				dismiss();
			}
		});
		
		sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context = null;
				dismiss();
				if(callback != null){
					// This is the only result ever sent, code 0 with an empty string. Closing with
					// the other image sends nothing.
					callback.onResult(0, "");
				}
			}
		});

		setContentView(parent);
	}

	@Override
	public void show() {
		super.show();
		// Cancel is disabled after showing, so the back key and taps outside do not close the
		// dialog. Only the two images can close it.
		setCancelable(false);
	}

}
