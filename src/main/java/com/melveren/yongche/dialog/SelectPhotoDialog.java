/*
 * Offers a bottom sheet for choosing where a photo comes from. One button calls back to pick from
 * storage, another calls back for the camera, and a third only cancels. setL registers the
 * OnClickPhoto receiver, and onCreate wires the buttons and stretches the window along the bottom
 * of the screen.
 */
package com.melveren.yongche.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melveren.yongche.R;

public class SelectPhotoDialog extends Dialog{

	private OnClickPhoto l;
	Activity activity ;
	public interface OnClickPhoto{
		void takePhotoFromSrc();
		void takePhotoFramCamera();
	}

	public SelectPhotoDialog(Context context ,int theme){
		super(context,theme);	
	}

	/**
	 * Uses the share_Dialog theme and keeps a reference to the activity.
	 */
	public SelectPhotoDialog(Activity context) {
		this(context, R.style.share_Dialog);
		this.activity = context;
	}
	
	public void setL(OnClickPhoto l){
		this.l = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_selectphoto);

		findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();

			}
		});
		
		findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each choice dismisses first and then calls back. If no receiver was set, the tap
				// only closes the dialog.
				dismiss();
				if(l != null){
					l.takePhotoFromSrc();
				}
			}
		});
		
		findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
				if(l != null){
					l.takePhotoFramCamera();
				}
			}
		});
		
		
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1.0f;
		lp.gravity = Gravity.BOTTOM;
		// The width is the full display width in pixels, so the sheet spans edge to edge at the
		// bottom.
		lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
		window.setAttributes(lp);
		setCancelable(true);
		// The back key and taps outside close the sheet without any callback.
		setCanceledOnTouchOutside(true);
	}
}
