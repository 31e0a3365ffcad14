/*
 * Shows a progress-style dialog with a replaceable message and no buttons, which the user cannot
 * cancel. It is widened to 80% of the screen width when shown.
 */
package com.telrera.anywhere.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.util.ScreenUtils;

public class CheckingUpdateDialog extends BaseDialog {

    private TextView loadingText;

    public CheckingUpdateDialog(Context context) {
        super(context);
        initContent(context);
        configure();
    }

    private void configure() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Calling both single-button methods hides both buttons, so the bar and its divider
        // disappear; with cancelling also off, only a dismiss() call from code closes the dialog.
        setPositiveOnly();
        setNegativeOnly();
    }

    private void initContent(Context context) {
        // Inflated against contentLayout only to get matching layout params; attachToRoot is
        // false, so addContentView does the actual attaching.
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_checking_client_update, contentLayout, false);
        loadingText = content.findViewById(R.id.tv_loading);
        addContentView(content);
    }

    @Override
    public void show() {
        super.show();
        // The width is applied after super.show(), to the live window; for example, a screen width
        // of 1080 gives 864.
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            window.setAttributes(layoutParams);
        }
    }

    public void setLoadingMessage(String s) {
        loadingText.setText(s);
    }
}
