/*
 * An animated indicator of four bottom-aligned vertical bars that grow and shrink by a fixed step
 * on each frame. onDraw advances every bar and then schedules a redraw 50 ms later, so the
 * animation runs for as long as the view keeps being drawn.
 */
package com.telrera.anywhere.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telrera.anywhere.util.DensityUtils;

 public class VerticalProgressBar extends View{
	// 进度条在水平方向的数量
	 private static final int BAR_COUNT = 4;
	 /**
	  * Height change per frame; bars are 2dp wide and placed every 4dp.
	  */
	 private static final int BAR_STEP = DensityUtils.dpToPx(3);
	 private static final int BAR_WIDTH = DensityUtils.dpToPx(2);
	 private static final int MAX_BAR_HEIGHT = DensityUtils.dpToPx(15);
	 private final Paint paint = new Paint();
	 /**
	  * The different starting heights put the bars out of step with each other.
	  */
	 private Bar[] bars = new Bar[] { 
			 new Bar(DensityUtils.dpToPx(5)),
			 new Bar(DensityUtils.dpToPx(10)),
			 new Bar(DensityUtils.dpToPx(3)),
			 new Bar(DensityUtils.dpToPx(14)),
	 };

	 public VerticalProgressBar(Context context, AttributeSet attrs) {
		 super(context, attrs);
		 paint.setColor(0xFFFF794A);
	 }

	 private int measureHeight(int measureSpec) {
		 int mode = MeasureSpec.getMode(measureSpec);
		 int size = MeasureSpec.getSize(measureSpec);
		 // The preferred height is 14dp (seven bar widths), used only under AT_MOST; UNSPECIFIED
		 // returns the spec size as given.
		 int mHeight = BAR_WIDTH * 7;
		 if (mode == MeasureSpec.EXACTLY) {
			 return size;
		 } else {
			if (mode == MeasureSpec.AT_MOST) {
				return Math.min(mHeight, size);
			}
		 }
		 return size;
	 }
	 
	 private int measureWidth(int measureSpec) {
		 int mode = MeasureSpec.getMode(measureSpec);
		 int size = MeasureSpec.getSize(measureSpec);
		 // The preferred width is 15dp, which leaves room for four bars at a 4dp pitch.
		 int mWidth = MAX_BAR_HEIGHT;
		 if (mode == MeasureSpec.EXACTLY) {
			 return size;
		 } else {
			if (mode == MeasureSpec.AT_MOST) {
				return Math.min(mWidth, size);
			}
		 }
		 return size;
	 }

	 @Override
	 protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerX = 0;
		for (int i = 0; i < BAR_COUNT; i++) {
			// Direction flips only after a bar has passed a limit, so heights overshoot by up to
			// one step. In dp: a bar at 14 grows to 17, drops through 14, 11, 8, 5, 2 and -1, then
			// climbs again from 2.
			if (bars[i].height > MAX_BAR_HEIGHT) {
				bars[i].direction = Bar.DOWN;
			}
			if (bars[i].height < 0) {
				bars[i].direction = Bar.UP;
			}
			bars[i].height += BAR_STEP * bars[i].direction;
			// Each bar hangs from the bottom edge, with its top at the view height minus the bar
			// height.
			canvas.drawRect(centerX, getHeight() - bars[i].height,
					centerX + BAR_WIDTH, getHeight(), paint);
			centerX += BAR_WIDTH * 2;
		}
		postInvalidateDelayed(50);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
	 /**
	  * Animation state for one bar; direction is +1 or -1 and multiplies BAR_STEP.
	  */
	 private static class Bar {
		 private static byte UP = 1;
		 private static byte DOWN = -1;
	
		 private Bar(int height) {
			 this.height = height;
		 }
	
	     private byte direction = UP;
	     private int height;
	 }
 }
