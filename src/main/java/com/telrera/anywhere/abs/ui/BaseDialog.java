/*
 * Builds a dialog from one inflated layout with a title, a content area and a two-button bar. Each
 * button setter stores its listener as a Message template. A shared click listener copies the
 * matching template, or makes a dismiss message when none is set, and posts it to a static
 * handler. That handler then calls the listener or dismisses the dialog. keepPositiveOnly and
 * keepNegativeOnly hide one button and collapse the bar when none is left.
 */
package com.telrera.anywhere.abs.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.douuokai.cc.R;

import java.lang.ref.WeakReference;

public class BaseDialog extends Dialog {
    protected Context context;
    protected LinearLayout contentLayout;

    private View contentView;
    private TextView titleView;
    private LinearLayout buttonLayout;
    private Button negativeButton;
    private Button positiveButton;
    private View horizontalDivider;
    private View verticalDivider;

    private Message positiveMessage;
    private Message negativeMessage;
    private Handler handler;
    private DialogInterface dialogInterface;

    /**
     * Views are inflated here, not in onCreate, so the setters work before show(). The no-argument
     * Handler binds to the calling thread's Looper, so construction needs a thread that has one.
     */
    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
        contentView = createContentView();
        handler = new DialogHandler(this);
        dialogInterface = this;
    }

    private View createContentView() {
        View contentView = View.inflate(context, R.layout.dialog_base, null);
        titleView = contentView.findViewById(R.id.tv_title);
        contentLayout = contentView.findViewById(R.id.ll_content);
        buttonLayout = contentView.findViewById(R.id.ll_button);
        negativeButton = contentView.findViewById(R.id.btn_negative);
        positiveButton = contentView.findViewById(R.id.btn_positive);
        horizontalDivider = contentView.findViewById(R.id.view_split_horizontal);
        verticalDivider = contentView.findViewById(R.id.view_split_vertical);
        return contentView;
    }

    /**
     * True only when both buttons are GONE; INVISIBLE still counts as shown.
     */
    private boolean areButtonsHidden() {
        return positiveButton.getVisibility() == View.GONE && negativeButton.getVisibility() == View.GONE;
    }

    /**
     * A null listener clears the slot, so clicking that button then just dismisses the dialog.
     * Codes other than BUTTON_POSITIVE or BUTTON_NEGATIVE throw IllegalArgumentException.
     */
    private void setButtonListener(int whichButton, DialogInterface.OnClickListener listener) {
        Message msg = null;
        if (listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveMessage = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeMessage = msg;
                break;
            default:
                throw new IllegalArgumentException("can not find button");
        }
    }

    public void addContent(View child) {
        contentLayout.addView(child);
    }

    /**
     * If the positive button is gone too, the whole bar and its top divider are hidden; otherwise
     * the remaining button gets the single-button background.
     */
    public void keepPositiveOnly() {
        negativeButton.setVisibility(View.GONE);
        verticalDivider.setVisibility(View.GONE);
        if (areButtonsHidden()) {
            buttonLayout.setVisibility(View.GONE);
            horizontalDivider.setVisibility(View.GONE);
        } else {
            positiveButton.setBackgroundResource(R.drawable.bg_base_dialog_single_button);
        }
    }

    public void keepNegativeOnly() {
        positiveButton.setVisibility(View.GONE);
        verticalDivider.setVisibility(View.GONE);
        if (areButtonsHidden()) {
            buttonLayout.setVisibility(View.GONE);
            horizontalDivider.setVisibility(View.GONE);
        } else {
            negativeButton.setBackgroundResource(R.drawable.bg_base_dialog_single_button);
        }
    }

    public void setNegativeButton(@StringRes int textId, OnClickListener listener) {
        setNegativeButton(getContext().getResources().getText(textId), listener);
    }

    public void setNegativeButton(OnClickListener listener) {
        setNegativeButton(null, listener);
    }

    /**
     * Re-shows the bar and its divider, undoing an earlier collapse; null or empty text keeps the
     * current label.
     */
    public void setNegativeButton(CharSequence text, OnClickListener listener) {
        horizontalDivider.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        if (positiveButton.getVisibility() == View.VISIBLE) {
            verticalDivider.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(text)) {
            negativeButton.setText(text);
        }

        setButtonListener(BUTTON_NEGATIVE, listener);

        negativeButton.setOnClickListener(buttonClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(contentView);
    }

    public void setPositiveButton(@StringRes int textId, OnClickListener listener) {
        setPositiveButton(getContext().getResources().getText(textId).toString(), listener);
    }

    public void setPositiveButton(OnClickListener listener) {
        setPositiveButton(null, listener);
    }

    /**
     * The divider between the buttons appears only if the negative button is already visible.
     */
    public void setPositiveButton(CharSequence text, OnClickListener listener) {
        horizontalDivider.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        if (negativeButton.getVisibility() == View.VISIBLE) {
            verticalDivider.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(text)) {
            positiveButton.setText(text);
        }

        setButtonListener(BUTTON_POSITIVE, listener);

        positiveButton.setOnClickListener(buttonClickListener);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Writes into the layout's own title view and reveals it, instead of using the window title.
     */
    @Override
    public void setTitle(@StringRes int id) {
        titleView.setText(id);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the width of the bar's existing layout params changes; it may be a pixel size or a
     * constant like MATCH_PARENT.
     */
    public void setButtonWidth(int width) {
        ViewGroup.LayoutParams layoutParams = buttonLayout.getLayoutParams();
        layoutParams.width = width;
        buttonLayout.setLayoutParams(layoutParams);
    }

    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Message m = null;
            if (v == positiveButton && positiveMessage != null) {
                // Message.obtain copies the template because the queue recycles a sent message
                // after dispatch; sending the template itself would break the next click.
                m = Message.obtain(positiveMessage);
            } else if (v == negativeButton && negativeMessage != null) {
                m = Message.obtain(negativeMessage);
            }
            // Reached when the clicked button has no listener. A button that has a listener does
            // not dismiss the dialog; the listener must do that.
            if (m == null) {
                m = handler.obtainMessage(DialogHandler.MSG_DISMISS, dialogInterface);
            }
            m.sendToTarget();
        }
    };

    /**
     * Static and holding the dialog only through a weak reference, so queued messages do not keep
     * it alive through the handler. MSG_DISMISS is 1, distinct from BUTTON_POSITIVE (-1) and
     * BUTTON_NEGATIVE (-2).
     */
    private static final class DialogHandler extends Handler {

        static private final int MSG_DISMISS = 1;

        private WeakReference<DialogInterface> dialogRef;

        private DialogHandler(DialogInterface dialog) {
            this.dialogRef = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // obj carries the OnClickListener and what carries the button code; if the dialog
                // was already collected, the listener receives null.
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                    ((OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                    break;

                // The dialog itself travels in obj here, so dismissal does not depend on the weak
                // reference.
                case MSG_DISMISS:
                    ((DialogInterface) msg.obj).dismiss();
            }
        }
    }
}
