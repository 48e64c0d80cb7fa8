/*
 * A LinearLayout that inflates a progress layout into itself, sets an optional background from its
 * styled attributes, and starts an endlessly restarting rotation as soon as it is built. cancel()
 * clears the rotation, and show() can start it again with the same loaded animation.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.melveren.yongche.R;

public class MyProgressBar extends LinearLayout {

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_progressbar, this);
		// The TypedArray is only valid until recycle() below, so drawProgressBar() has to read it
		// before then.
		mArray = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);
		drawProgressBar();
		show();
		mArray.recycle();
	}

	private TypedArray mArray;
	private static final int NO_VALUE = -1;

	public void show() {
		rotate();
	}

	private Animation animation;

	private void rotate() {
		if (animation == null) {
			animation = AnimationUtils.loadAnimation(getContext(),
					R.anim.loading_dialog_round);
			animation.setRepeatCount(Animation.INFINITE);
			animation.setRepeatMode(Animation.RESTART);
		}
		startAnimation(animation);
	}

	private void drawProgressBar() {
		int backgroundId = mArray
				.getResourceId(0, NO_VALUE);
		if (backgroundId != NO_VALUE)
			this.setBackgroundResource(backgroundId);
	}

	public void cancel() {
		clearAnimation();
		if (animation != null)
			animation.cancel();
	}
}
