/*
 * Shows a confirm/cancel prompt with a checkbox. It passes the checkbox state to whichever
 * Listener callback matches the tapped button, then dismisses. Views are bound before events, and
 * a tap does nothing until setListener has supplied a listener.
 */
package com.telrera.anywhere.ui.dialog.action;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.dialog2.BaseDialog;

public class ShortcutPermissionDialog extends BaseDialog
        implements View.OnClickListener {
    private final Activity activity;

    private Listener listener;
    private TextView okButton;
    private TextView cancelButton;
    private CheckBox showAgainCheckBox;

    public ShortcutPermissionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        bindViews();
        setupDialog();
        bindEvents();
    }

    private void setupDialog() {
        setNegativeOnly();
        setPositiveOnly();
    }

    private void bindViews() {
        View v = View.inflate(activity, R.layout.dialog_shortcutpermisson, null);
        showAgainCheckBox = v.findViewById(R.id.cb_isShow);
        okButton = v.findViewById(R.id.btn_ok);
        cancelButton = v.findViewById(R.id.btn_cancel);
        addContentView(v);
    }

    private void bindEvents() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons report isChecked() at the moment of the tap, so the caller gets the
        // checkbox state whether the user confirms or cancels. Any other id returns without
        // dismissing.
        if (listener == null) return;
        switch (view.getId()) {
            case R.id.btn_cancel:
                listener.onCancel(showAgainCheckBox.isChecked());
                break;
            case R.id.btn_ok:
                listener.onConfirm(showAgainCheckBox.isChecked());
                break;
            default:
                return;
        }
        dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * isShowAgain carries the checkbox state unchanged; this dialog does not store it.
     */
    public interface Listener {

        void onConfirm(boolean isShowAgain);

        void onCancel(boolean isShowAgain);
    }
}
