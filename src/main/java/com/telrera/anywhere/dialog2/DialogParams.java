/*
 * Holds the settings that MessageDialog.Builder collects until create() turns them into a dialog.
 * A zero titleRes or messageRes means unset, and title or message text, when not empty, takes
 * precedence over its resource id; gravity defaults to centered text and the booleans to false.
 */
package com.telrera.anywhere.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

public class DialogParams {
    public final Context context;
    public int gravity = Gravity.CENTER;
    public CharSequence message;
    public int messageRes;
    public String title;
    public int titleRes;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public boolean canceledOnTouchOutside;
    public boolean cancelable = true;
    public View customView;
    public DialogInterface.OnDismissListener dismissListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
