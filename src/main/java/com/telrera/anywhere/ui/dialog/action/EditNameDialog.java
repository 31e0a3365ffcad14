/*
 * Asks for a name with OK and Cancel buttons and reports the result to an EditNameListener.
 * onClick trims the input and rejects a blank name with a toast, keeping the dialog open. A valid
 * name or a cancel is reported, and then the dialog is dismissed.
 */
package com.telrera.anywhere.ui.dialog.action;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.douuokai.cc.R;
import com.telrera.anywhere.App;
import com.telrera.anywhere.dialog2.BaseDialog;

public class EditNameDialog extends BaseDialog implements View.OnClickListener {

    private EditNameListener listener;
    private TextView okButton;
    private TextView cancelButton;
    private EditText nameEdit;
    private final Activity activity;

    public EditNameDialog(Activity activity) {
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
        View v = View.inflate(activity, R.layout.dialog_editname, null);
        okButton = v.findViewById(R.id.btn_ok);
        cancelButton = v.findViewById(R.id.btn_cancel);
        nameEdit = v.findViewById(R.id.et_app_name);
        addContentView(v);
    }

    private void bindEvents() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) return;
        switch (view.getId()) {
            case R.id.btn_cancel:
                listener.onCancel();
                break;
            case R.id.btn_ok:
                // Blank input such as "   " trims to an empty string, so a toast is shown and the
                // early return skips dismiss(). The toast uses the application context, not the
                // activity.
                if (nameEdit == null || TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    Toast.makeText(App.getInstance().getApplicationContext(), "名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener receives the trimmed text, so " abc " arrives as "abc".
                listener.onConfirm(nameEdit.getText().toString().trim());
                break;
            default:
                return;
        }
        dismiss();
    }

    /**
     * Exposes the input field so a caller can set or read its text directly.
     */
    public EditText getNameEdit() {
        return nameEdit;
    }

    public void setListener(EditNameListener listener) {
        this.listener = listener;
    }

    public interface EditNameListener {
        void onConfirm(String msg);

        void onCancel();
    }

}
