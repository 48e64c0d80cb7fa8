package com.melveren.yongche.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the grid take its full height so all items show inside a scrolling parent
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Shifting by 2 keeps the size inside the 30 bits a MeasureSpec reserves for size, so the
		// AT_MOST mode bits stay intact.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
