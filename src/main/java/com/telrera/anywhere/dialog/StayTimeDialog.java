/*
 * Lets the user pick a stay time as an hour from 0 to 23 and a minute from 0 to 59, both shown as
 * two digits. Callers seed it with setTime and read the result through getHour and getMinute. The
 * negative button only dismisses, and no positive action is set here.
 */
package com.telrera.anywhere.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.BaseDialog;
import com.telrera.anywhere.util.ScreenUtils;

public class StayTimeDialog extends BaseDialog {

    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public StayTimeDialog(Context context) {
        super(context);
        // initView assigns both pickers, so it has to run before setupPickers configures them.
        initView(context);
        setupPickers();

        setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
    }

    private void setupPickers() {
        hourPicker.setMinValue(0);
        minutePicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMaxValue(59);

        NumberPicker.Formatter formatter = new NumberPicker.Formatter() {

            @Override
            public String format(int value) {
                String string = String.valueOf(value);
                // Pads single digits, so 5 shows as "05" while 12 stays "12".
                if (value < 10) {
                    string = "0" + string;
                }
                return string;
            }
        };

        hourPicker.setFormatter(formatter);
        minutePicker.setFormatter(formatter);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_move_stay_time, null);

        hourPicker = view.findViewById(R.id.np_hour);
        minutePicker = view.findViewById(R.id.np_min);

        addContent(view);

        // Buttons take 80% of the screen width, for example 864 px on a 1080 px screen.
        int width = (int) (ScreenUtils.getScreenWidth() * 0.8);

        setButtonWidth(width);
    }

    public int getHour() {
        return hourPicker.getValue();
    }

    public int getMinute() {
        return minutePicker.getValue();
    }

    /**
     * Callers are expected to pass values inside the 0–23 and 0–59 ranges set in setupPickers.
     */
    public void setTime(int hour, int minute) {
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
    }

}
