/*
 * Binds the dialog_move_stay_time layout, a LinearLayout root holding two NumberPickers stored as
 * hourPicker and minutePicker. inflate creates the tree and passes its root to bind, which looks
 * up both pickers by id and fails with a NullPointerException naming the first one it cannot find.
 * The binding only holds references; the pickers' ranges and values are left to the caller.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class DialogMoveStayTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final NumberPicker hourPicker;
    @NonNull
    public final NumberPicker minutePicker;
    /**
     * The field names differ from the layout ids: hourPicker comes from np_hour and minutePicker
     * from np_min, so search for those ids when changing the layout.
     */
    private DialogMoveStayTimeBinding(@NonNull LinearLayout rootView,
            @NonNull NumberPicker hourPicker, @NonNull NumberPicker minutePicker) {
        this.rootView = rootView;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMoveStayTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMoveStayTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_move_stay_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMoveStayTimeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        // np_hour is checked first, so if both pickers are missing the error names np_hour.
        missingId: {
            id = R.id.np_hour;
            NumberPicker hourPicker = rootView.findViewById(id);
            if (hourPicker == null) {
                break missingId;
            }

            id = R.id.np_min;
            NumberPicker minutePicker = rootView.findViewById(id);
            if (minutePicker == null) {
                break missingId;
            }

            return new DialogMoveStayTimeBinding((LinearLayout) rootView, hourPicker,
                    minutePicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
