/*
 * A ListView whose measured height follows a mode given to setHeightMeasureSpec: AT_MOST lets it
 * grow to its full content height inside a scrolling parent, and EXACTLY, the default, fixes it at
 * 72dp.
 */
package com.telrera.anywhere.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.telrera.anywhere.util.DensityUtils;

public class FreeHeightListViewInScrollView extends ListView {

	private int heightMeasureSpec = MeasureSpec.EXACTLY;

	public FreeHeightListViewInScrollView(Context context) {
		super(context);
	}

	public FreeHeightListViewInScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The configured mode decides whether the list grows to its full content height or uses a fixed height
		switch (this.heightMeasureSpec) {
		case MeasureSpec.AT_MOST:
			// A very large size that still fits in the spec's size bits, so every row is measured
			// and none is clipped.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			break;
		case MeasureSpec.EXACTLY:
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(72), this.heightMeasureSpec);
		}
		// With any other stored mode, the parent's spec is used unchanged.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	public void setHeightMeasureSpec(int heightMeasureSpec){
		this.heightMeasureSpec=heightMeasureSpec;
	}
}
