/*
 * A PopupWindow that wraps its content, takes focus, and closes on an outside touch or the back
 * key. setContentView registers the popup as the content's key listener, and onKey dismisses the
 * popup on back and consumes the event.
 */
package com.telrera.anywhere.view;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class KeyDismissPopupWindow extends PopupWindow implements View.OnKeyListener {

	public KeyDismissPopupWindow(View contentView) {
			super(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			setOutsideTouchable(true);
			setFocusable(true);
		}
		/** listening for the back press event */
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				dismiss();
				return true;
			} else {
				return false;
			}
		}
		@Override
		public void setContentView(View contentView) {
			// A null view is ignored rather than passed to the superclass, so the previous content
			// stays in place.
			if(contentView!=null){
				super.setContentView(contentView);
				contentView.setOnKeyListener(this);
			}
		}

		/**
		 * Created once and reused each time outside touch is turned on.
		 */
		private ColorDrawable backgroundDrawable;

		@Override
		public void setOutsideTouchable(boolean touchable) {
			super.setOutsideTouchable(touchable);
			ColorDrawable colorDrawable=null;
			if (touchable) {
				// A transparent background lets touches outside the popup dismiss it
				if (backgroundDrawable == null) {
					backgroundDrawable = new ColorDrawable(0);
				}
				colorDrawable=backgroundDrawable;
			}
			// Turning outside touch off also clears the background to null.
			super.setBackgroundDrawable(colorDrawable);
		}
	}
