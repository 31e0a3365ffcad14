/*
 * A plain TextView whose single constructor takes XML attributes, so layouts can inflate it.
 */
package com.telrera.anywhere.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
