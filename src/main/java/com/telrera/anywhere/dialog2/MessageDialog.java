/*
 * Builds simple text dialogs through a Builder that fills a DialogParams, which create() applies
 * to a newly constructed dialog. The title and the message each come from text if it is non-empty,
 * else from a nonzero resource id. Each button appears only when it has a listener; a button
 * without one is hidden through BaseDialog's single-button methods. Because the constructor is
 * private, the Builder is the only way to obtain an instance.
 */
package com.telrera.anywhere.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.douuokai.cc.R;

public class MessageDialog extends BaseDialog {

    public static class Builder {
        private final DialogParams params;

        public Builder(Context context) {
            this.params = new DialogParams(context);
        }

        public MessageDialog create() {
            MessageDialog dialog = new MessageDialog(params.context);

            if (!TextUtils.isEmpty(params.title)) {
                dialog.setTitleText(params.title);
            } else if (params.titleRes != 0) {
                dialog.setTitle(params.titleRes);
            }

            if (!TextUtils.isEmpty(params.message)) {
                dialog.addMessageView(params.message, params.gravity);
            } else if (params.messageRes != 0) {
                dialog.addMessageRes(params.messageRes, params.gravity);
            }

            // Cancelable unless the builder turned it off; a false canceledOnTouchOutside leaves
            // the dialog's existing default untouched.
            dialog.setCancelable(params.cancelable);
            if (params.canceledOnTouchOutside) {
                dialog.setCanceledOnTouchOutside(true);
            }

            // Positive is applied before negative. A later applyNegativeButton re-shows the
            // vertical divider, while a missing negative listener hides that side through
            // setPositiveOnly; with no listeners at all, both buttons and the bar end up hidden.
            if (params.positiveListener != null) {
                dialog.applyPositiveButton(params.positiveText, params.positiveListener);
            } else {
                dialog.setNegativeOnly();
            }

            if (params.negativeListener != null) {
                dialog.applyNegativeButton(params.negativeText, params.negativeListener);
            } else {
                dialog.setPositiveOnly();
            }

            // A null listener here clears any dismiss listener.
            dialog.setOnDismissListener(params.dismissListener);

            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            params.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setMessage(@StringRes int messageRes) {
            params.messageRes = messageRes;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            // Resolves the resource at once with the builder's context and keeps its styled text.
            setNegativeButton(params.context.getResources().getText(textId), listener);
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            setNegativeButton(null, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.negativeText = text;
            params.negativeListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.dismissListener = listener;
            return this;
        }

        public Builder setPositiveButton(@StringRes int textRes, DialogInterface.OnClickListener listener) {
            // Converted to a String, so any styling in the resource is lost.
            setPositiveButton(params.context.getResources().getText(textRes).toString(), listener);
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            setPositiveButton(null, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            // Passed straight to TextView.setGravity on the message view.
            params.gravity = gravity;
            return this;
        }

        public Builder setTitleRes(@StringRes int titleRes) {
            params.titleRes = titleRes;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * Shorthand for create() followed by show(); the returned dialog is already showing.
         */
        public MessageDialog show() {
            MessageDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }

    private MessageDialog(Context context) {
        super(context);
    }

    /**
     * The 25/20 padding is in raw pixels, while setTextSize(16) is in scaled pixels, so the text
     * follows font settings but the padding does not follow screen density.
     */
    private TextView createMessageView(int gravity) {
        TextView messageView = new TextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageView.setLayoutParams(layoutParams);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.black_282828));
        messageView.setPadding(25, 20, 25, 20);
        messageView.setTextSize(16);
        messageView.setGravity(gravity);
        return messageView;
    }

    private void addMessageRes(@StringRes int messageRes, int gravity) {
        CharSequence message = context.getText(messageRes);
        addMessageView(message, gravity);
    }

    private void addMessageView(CharSequence message, int gravity) {
        TextView messageView = createMessageView(gravity);
        // Each call appends a new view below any content added earlier.
        addContentView(messageView);
        messageView.setText(message);
    }

}
