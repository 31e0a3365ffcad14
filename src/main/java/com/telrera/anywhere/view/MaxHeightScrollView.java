/*
 * A ScrollView that replaces its parent's height spec with an AT_MOST limit taken from the display
 * height, so shorter content still wraps. The context must be an Activity; otherwise the cast
 * fails, the exception is caught, and the parent's spec is used.
 */
package com.telrera.anywhere.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ScrollView;

/**
 * 最大高度为屏幕高度的 60%
 */
public class MaxHeightScrollView extends ScrollView {
	public MaxHeightScrollView(Context context) {
		this(context, null);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	private Context context;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			Display display = ((Activity) context).getWindowManager()
				  .getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			// Example: a display 2000 px tall gives an AT_MOST limit of 1200 px.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(dm.heightPixels*0.6), MeasureSpec.AT_MOST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
