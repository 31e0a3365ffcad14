package com.telrera.anywhere.ui.dialog.success;

import android.app.Dialog;
import android.content.Context;

import com.douuokai.cc.R;

/** The waiting dialog shown while an account request runs. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading_login);
        setCancelable(false);
    }
}
