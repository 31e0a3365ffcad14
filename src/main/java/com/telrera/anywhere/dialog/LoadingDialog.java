/*
 * Wraps the loading layout in a dialog that the back key can cancel but a touch outside cannot.
 */
package com.telrera.anywhere.dialog;

import android.content.Context;
import android.view.View;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.BaseDialog;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);
        initView(context);
        applyDefaults();
        keepPositiveOnly();
        keepNegativeOnly();
    }

    /**
     * These flags are set after the content is added; cancelable stays true, so back still
     * dismisses the dialog.
     */
    private void applyDefaults() {
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    private void initView(Context context) {
        View dialogView = View.inflate(context, R.layout.dialog_loading_move, null);
        addContent(dialogView);
    }

}
