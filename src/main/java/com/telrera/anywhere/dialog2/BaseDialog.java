/*
 * Builds a dialog from an inflated layout that holds a title, a content area and a bottom bar with
 * positive and negative buttons and two divider views. The constructors inflate the layout and
 * look up its views before anything else, so every setter assumes those fields are filled;
 * onCreate later installs the inflated view. Button clicks never call listeners directly. Each
 * click becomes a Message posted to a ButtonHandler, which runs the stored listener, or dismisses
 * the dialog when no listener was set. The single-button methods and the apply methods toggle the
 * same shared views, so the order of calls decides the final layout.
 */
package com.telrera.anywhere.dialog2;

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
    /**
     * Must name the layout to inflate before initView runs; the second constructor sets it first,
     * and changing it afterwards does not affect the contentView that is already inflated.
     */
    public int layoutRes = R.layout.dialog_base;
    public View contentView;

    protected Context context;

    private TextView titleView;
    protected LinearLayout contentLayout;
    private LinearLayout buttonLayout;
    private Button negativeButton;
    private Button positiveButton;
    private View horizontalSplit;
    private View verticalSplit;
    /**
     * Always this dialog; it is the object that a DISMISS message carries and dismisses.
     */
    private DialogInterface dialogInterface;

    /**
     * Template messages built by setButtonMessage; null means the button has no listener, so
     * clicking it dismisses the dialog.
     */
    private Message positiveMessage;
    private Message negativeMessage;
    private Handler handler;

    private View initView() {
        // Each lookup below yields null if the chosen layout lacks that id, and any later method
        // that touches such a view would then throw NullPointerException.
        View dialogView = View.inflate(context, layoutRes, null);
        titleView = dialogView.findViewById(R.id.tv_title);
        contentLayout = dialogView.findViewById(R.id.ll_content);

        buttonLayout = dialogView.findViewById(R.id.ll_button);
        negativeButton = dialogView.findViewById(R.id.btn_negative);
        positiveButton = dialogView.findViewById(R.id.btn_positive);
        horizontalSplit = dialogView.findViewById(R.id.view_split_horizontal);
        verticalSplit = dialogView.findViewById(R.id.view_split_vertical);
        return dialogView;
    }

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
        contentView = initView();
        // The no-argument Handler binds to the looper of the constructing thread, so dialogs must
        // be created on a thread with a looper, normally the main thread.
        handler = new ButtonHandler(this);
        dialogInterface = this;
    }

    public BaseDialog(Context context, int layoutRes) {
        super(context, R.style.BaseDialog);
        this.layoutRes = layoutRes;
        this.context = context;
        contentView = initView();
        handler = new ButtonHandler(this);
        dialogInterface = this;
    }

    /**
     * Runs button callbacks and dismissals delivered as messages; DISMISS is 1, which does not
     * clash with the platform constants BUTTON_POSITIVE (-1) and BUTTON_NEGATIVE (-2), which
     * double as message codes.
     */
    private static final class ButtonHandler extends Handler {
        private static final int DISMISS = 0x1;

        /**
         * Weak reference, so dialogRef.get() may return null once nothing else holds the dialog,
         * and listeners would then receive null.
         */
        private WeakReference<DialogInterface> dialogRef;

        private ButtonHandler(DialogInterface dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The dialog to dismiss travels in msg.obj, not through dialogRef.
                case DISMISS:
                    ((DialogInterface) msg.obj).dismiss();
                    break;
                // Button messages carry the listener as obj. The dialog is not dismissed here, so
                // a button with a listener keeps the dialog open unless the listener dismisses it.
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_POSITIVE:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                    break;
            }
        }
    }


    /**
     * True only when both buttons are GONE; INVISIBLE still counts as shown.
     */
    private boolean areButtonsHidden() {
        return positiveButton.getVisibility() == View.GONE && negativeButton.getVisibility() == View.GONE;
    }

    /**
     * stores the message sent when the given button is clicked
     */
    private void setButtonMessage(int whichButton, DialogInterface.OnClickListener listener) {
        // A null listener stores a null message, which makes buttonClickListener fall back to
        // dismissing.
        Message msg = null;
        if (listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {
            case DialogInterface.BUTTON_NEGATIVE:
                negativeMessage = msg;
                break;
            case DialogInterface.BUTTON_POSITIVE:
                positiveMessage = msg;
                break;
            // Only the two platform button constants are accepted; any other value throws.
            default:
                throw new IllegalArgumentException("can not find button");
        }
    }

    /**
     * add a view to the content area
     *
     * @param view the view to be added
     */
    public void addContentView(View view) {
        contentLayout.addView(view);
    }

    /**
     * Hides the negative button and the divider between the buttons. If the positive button is
     * already GONE, the whole bar and its top divider go too; otherwise the lone positive button
     * gets the single-button background. Calling this and setNegativeOnly in turn hides the bar
     * entirely.
     */
    public void setPositiveOnly() {
        negativeButton.setVisibility(View.GONE);
        verticalSplit.setVisibility(View.GONE);

        if (areButtonsHidden()) {//不显示底部按钮及分隔线
            buttonLayout.setVisibility(View.GONE);
            horizontalSplit.setVisibility(View.GONE);
        } else {
            positiveButton.setBackgroundResource(R.drawable.bg_base_dialog_single_button);
        }
    }

    /**
     * Mirror of setPositiveOnly for the negative button.
     */
    public void setNegativeOnly() {
        positiveButton.setVisibility(View.GONE);
        verticalSplit.setVisibility(View.GONE);

        if (areButtonsHidden()) {//不显示底部按钮及分隔线
            buttonLayout.setVisibility(View.GONE);
            horizontalSplit.setVisibility(View.GONE);
        } else {
            negativeButton.setBackgroundResource(R.drawable.bg_base_dialog_single_button);
        }
    }

    /**
     * 用字符串资源的文字设置negative button
     */
    public void setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
        // Keeps the resource text as a styled CharSequence, whereas setPositiveButton(int, ...)
        // converts it to a String.
        applyNegativeButton(getContext().getResources().getText(textId), listener);
    }

    public void setNegativeButton(DialogInterface.OnClickListener listener) {
        // Null text keeps whatever label the layout gives the button.
        applyNegativeButton(null, listener);
    }

    public void applyNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // Re-shows the bar and its top divider, which an earlier setPositiveOnly or
        // setNegativeOnly may have hidden; the single-button background set there is not reset.
        horizontalSplit.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);

        if (positiveButton.getVisibility() == View.VISIBLE) {
            verticalSplit.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(text)) {
            negativeButton.setText(text);
        }

        setButtonMessage(DialogInterface.BUTTON_NEGATIVE, listener);
        // Both buttons share one click listener, which tells them apart by view identity.
        negativeButton.setOnClickListener(buttonClickListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installs the view inflated in the constructor, so the setters called before show() have
        // already been applied to it.
        setContentView(contentView);
    }


    /**
     * 用字符串资源的文字设置positive button
     */
    public void setPositiveButton(@StringRes int textId, final DialogInterface.OnClickListener listener) {
        // toString() drops any styling spans from the resource text.
        applyPositiveButton(getContext().getResources().getText(textId).toString(), listener);
    }

    public void setPositiveButton(DialogInterface.OnClickListener listener) {
        applyPositiveButton(null, listener);
    }

    public void applyPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        horizontalSplit.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);

        // The vertical divider appears only when the negative button is also visible; for example,
        // applying only a positive button after setPositiveOnly leaves the divider hidden.
        if (negativeButton.getVisibility() == View.VISIBLE) {
            verticalSplit.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(text)) {
            positiveButton.setText(text);
        }

        setButtonMessage(DialogInterface.BUTTON_POSITIVE, listener);
        positiveButton.setOnClickListener(buttonClickListener);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        titleView.setText(titleId);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * 制定按钮布局宽度
     *
     * @param width 按钮布局的宽度
     */
    public void setButtonLayoutWidth(int width) {
        // Width is in pixels or is a LayoutParams constant such as MATCH_PARENT; this relies on
        // buttonLayout having layout params from its parent in the inflated layout.
        ViewGroup.LayoutParams params = buttonLayout.getLayoutParams();
        params.width = width;
        buttonLayout.setLayoutParams(params);
    }

    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            Message m = null;
            if ((v == positiveButton) && (positiveMessage != null)) {
                // Message.obtain copies the template, because a sent message is recycled after
                // dispatch and the stored one must survive for later clicks.
                m = Message.obtain(positiveMessage);
            } else if ((v == negativeButton) && (negativeMessage != null)) {
                m = Message.obtain(negativeMessage);
            }

            // no listener for this button: just dismiss the dialog
            if (m == null) {
                // Fallback when the clicked button has no listener; the dismissal runs later, when
                // the handler's looper dispatches the message.
                m = handler.obtainMessage(ButtonHandler.DISMISS, dialogInterface);
            }
            m.sendToTarget();

        }
    };
}
