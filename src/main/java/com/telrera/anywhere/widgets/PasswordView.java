/*
 * Builds its EditText and CheckBox in code during construction, copies hint and inputType from the
 * XML attributes in the android namespace, and exposes both views as public final fields.
 */
package com.telrera.anywhere.widgets;

import android.content.Context;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

/** An input field with a check box; in a password field the box shows or hides the password. */
public class PasswordView extends LinearLayout {

    /**
     * Attributes are read by this namespace URI directly, since no styleable is declared for this
     * view.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public final EditText editText;
    public final CheckBox checkBox;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // A missing hint attribute yields null, which leaves the field without a hint.
        editText.setHint(attrs.getAttributeValue(ANDROID_NS, "hint"));
        // Falls back to plain text input when the layout gives no inputType.
        int inputType = attrs.getAttributeIntValue(ANDROID_NS, "inputType", InputType.TYPE_CLASS_TEXT);
        editText.setInputType(inputType);
        // Zero width with weight 1 lets the field fill all the space the checkbox leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkBox = new CheckBox(context);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Only the variation bits are compared. textPassword (0x81) masks to 0x80 and matches,
        // while numberPassword has variation 0x10 and textVisiblePassword 0x90, so neither gets
        // the toggle.
        if ((inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            // A checked box shows the plain text. The box starts unchecked, so the password starts
            // masked by its input type.
            checkBox.setOnCheckedChangeListener((box, shown) -> editText.setTransformationMethod(shown
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()));
        }
    }
}
