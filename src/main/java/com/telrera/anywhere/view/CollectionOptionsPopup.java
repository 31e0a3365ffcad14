/*
 * A popup with rename and delete options, placed above and centered on an anchor view. The
 * constructor finds the option views and measures the content once; updateLayout then applies the
 * style and computes the offsets that show() passes to showAsDropDown. setStyle only stores the
 * value, and layout and offsets are recomputed on the next setAnchorView, so the style must be set
 * before that call.
 */
package com.telrera.anywhere.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.util.DensityUtils;

public class CollectionOptionsPopup extends KeyDismissPopupWindow {

	private TextView deleteText;
	private View divider;
	private TextView renameText;
	private int offsetX,offsetY;
	private int style;
	private View anchorView;
	private final View contentView;

	public CollectionOptionsPopup(View contentView,View anchorView) {
		super(contentView);
		this.contentView=contentView;
		this.anchorView=anchorView;
		findViews();
		updateLayout();
	}

	/**
	 * Style 2 also gives delete its own 23dp side margins and 14sp text; every other style shows
	 * both options with 12sp delete text.
	 */
	private void updateLayout() {
		LinearLayout.LayoutParams deleteLayoutParams=(LinearLayout.LayoutParams) deleteText.getLayoutParams();
		// style 2 shows only the delete option
		if(style==2){
			renameText.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			deleteLayoutParams.leftMargin=DensityUtils.dpToPx(23);
			deleteLayoutParams.rightMargin=DensityUtils.dpToPx(23);
			deleteLayoutParams.topMargin= DensityUtils.dpToPx(0);
			deleteLayoutParams.bottomMargin= DensityUtils.dpToPx(0);
			deleteText.setTextSize(14);
			deleteText.setPadding(DensityUtils.dpToPx(12), DensityUtils.dpToPx(7), DensityUtils.dpToPx(12), DensityUtils.dpToPx(19));
		}else {
			renameText.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			deleteLayoutParams.leftMargin=0;
			deleteLayoutParams.rightMargin=0;
			deleteText.setTextSize(12);
			deleteText.setPadding(DensityUtils.dpToPx(12), DensityUtils.dpToPx(10), DensityUtils.dpToPx(12), DensityUtils.dpToPx(20));
		}
		deleteText.setLayoutParams(deleteLayoutParams);
		// Measured here, after the style has set the content's width, so offsetX uses its natural
		// size.
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// Centers the popup horizontally: an anchor 200 px wide and content 120 px wide give an
		// offsetX of 40. Both values are measured sizes, so an anchor that has not been measured
		// counts as 0 wide.
		offsetX= anchorView.getMeasuredWidth()/2-contentView.getMeasuredWidth()/2;

		// A negative offset lifts the popup from below the anchor to above it; an anchor 100 px
		// tall gives -145 for style 3 and -160 otherwise.
		if(style==3){
			offsetY=(int) (-anchorView.getMeasuredHeight()*1.45);
		}else {
			offsetY=(int) (-anchorView.getMeasuredHeight()*1.6);
		}
	}

	public void findViews() {
		renameText=(TextView) contentView.findViewById(R.id.tv_rename);
		divider=contentView.findViewById(R.id.vertical_divider);
		deleteText=(TextView) contentView.findViewById(R.id.tv_delete);
	}

	public void setAnchorView(View anchorView) {
		this.anchorView=anchorView;
		updateLayout();
	}

	/**
	 * One listener serves both options; callers tell them apart by the view that was clicked.
	 */
	public void setClickListener(View.OnClickListener listener) {
		renameText.setOnClickListener(listener);
		deleteText.setOnClickListener(listener);
	}

	public void setStyle(int style) {
		this.style=style;
	}

	public void show() {
		showAsDropDown(anchorView,offsetX, offsetY);
	}
}
