/*
 * Confirms a car delivery, showing its fee, service time and hotline, and lets the user dial that
 * hotline. init runs from onCreate and fills the texts; when a string is null or empty it uses a
 * fixed hotline or a 20 yuan fee. It also sets the window to 80% of the screen width. The left
 * button dismisses and reports quxiao. The right button dismisses, reports phone and opens the
 * dialer. The receiver is optional and is set with setOnSongChePhoneTipDialog.
 */
package com.melveren.yongche.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.tools.AppUtils;

public class SongChePhoneTipDialog extends Dialog {

	private Context context;
	/**
	 * The fee amount without the 元 suffix, which the text adds itself.
	 */
	private String conent_str;
	private String time_str;
	private String phone_str;
	
	
	


 private OnSongChePhoneTipDialog onSongChePhoneTipDialog;
	public void setOnSongChePhoneTipDialog(
		OnSongChePhoneTipDialog onSongChePhoneTipDialog) {
	this.onSongChePhoneTipDialog = onSongChePhoneTipDialog;
}

	public SongChePhoneTipDialog(Context context, String time_str,String conent_str,String phone_str) {
		super(context, R.style.Dialog);
		this.context = context;
		this.conent_str = conent_str;
		this.time_str = time_str;
		this.phone_str = phone_str;
	}

	@SuppressLint("InflateParams")
	public void init() {
		View parent = LayoutInflater.from(context).inflate(R.layout.dialog_sendcar_phone_tip, null);
		
		TextView time_txt = (TextView) parent.findViewById(R.id.time);
		TextView content_txt = (TextView) parent.findViewById(R.id.phone);
		TextView conment_txt = (TextView) parent.findViewById(R.id.content);
		
		// With no time given, the view keeps the text it has in the layout.
		if(time_str == null || time_str.equals("")){
			
		}else {
			time_txt.setText("服务时间：" + time_str);
		}
		if(phone_str == null || phone_str.equals("")){
			String aa = "送车热线：400-000-0000";
			// Offset 5 is the length of the five-character prefix 送车热线：, so the highlight starts
			// where the number begins.
			SpannableStringBuilder stringBuilder = AppUtils.highlightText(5, "400-000-0000", aa);
			content_txt.setText(stringBuilder);
			
		}else{
			String aa = "送车热线："+phone_str;
			  SpannableStringBuilder stringBuilder = AppUtils.highlightText(5, phone_str, aa);
			content_txt.setText(stringBuilder);
		}
		
		if(conent_str == null || conent_str.equals("")){
			String aa = "本次送车将收取您20元服务费!";
			  // Offset 8 matches the eight-character prefix. For conent_str "30" the text is
			  // 本次送车将收取您30元服务费! with "30元" highlighted.
			  SpannableStringBuilder stringBuilder = AppUtils.highlightText(8, "20元" , aa);
			conment_txt.setText(stringBuilder);
		}else{
			String aa = "本次送车将收取您"+ conent_str +"元服务费!";
			  SpannableStringBuilder stringBuilder = AppUtils.highlightText(8, conent_str + "元" , aa);
			conment_txt.setText(stringBuilder);
		}
		
		
		parent.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				if (onSongChePhoneTipDialog != null)onSongChePhoneTipDialog.quxiao();
			}
		});
		
		
		parent.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				if (onSongChePhoneTipDialog!= null)
				onSongChePhoneTipDialog.phone();
				// The dial number uses the same empty check as the label, so the number dialed
				// matches the one shown. ACTION_DIAL only fills in the dialer; the user still
				// places the call.
				if(phone_str == null || phone_str.equals("")){
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
					context.startActivity(intent);
				}else{
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_str));
					context.startActivity(intent);
				}
				
			}
		});

		setContentView(parent);
		
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams lp = window.getAttributes();
			DisplayMetrics d = context.getResources().getDisplayMetrics();
			// A display 1080 pixels wide gives 864 pixels. The cast drops any fraction.
			lp.width = (int) (d.widthPixels * 0.8); // 设置宽度
			window.setAttributes(lp);
		}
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

	public interface OnSongChePhoneTipDialog {
		void phone ();
		void quxiao();
	}
	
	
}
