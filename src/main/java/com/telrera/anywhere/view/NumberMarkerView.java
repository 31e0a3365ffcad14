/*
 * Inflates the marker layout with the application context and no parent, and exposes setters for
 * its number text and background image; getView returns the inflated view.
 */
package com.telrera.anywhere.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.douuokai.cc.R;
import com.telrera.anywhere.App;

public class NumberMarkerView {
    private final TextView numberText;
    private final ImageView background;
    private View view;

    public NumberMarkerView() {
        view = View.inflate(App.getInstance(), R.layout.view_marker, null);
        numberText = view.findViewById(R.id.tv_num_marker);
        background = view.findViewById(R.id.iv_backGround);
    }

	public View getView() {
		return view;
    }
	/**
	 * Returns this so that calls can be chained before getView.
	 */
	public NumberMarkerView setNumber(int number){
    	numberText.setText(String.valueOf(number));
		return this;
    }

    public void setBackgroundImage(@DrawableRes int resId) {
        background.setImageResource(resId);
    }
}
