/*
 * Offers five choices in one dialog, reports the tapped one to a single AppDirectionListener, and
 * then closes. The constructor inflates the layout into BaseDialog, configures it, and wires every
 * choice view to onClick. onClick maps each view id to one listener method. Taps do nothing until
 * setListener has supplied a listener.
 */
package com.telrera.anywhere.ui.dialog.action;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.dialog2.BaseDialog;

public class AppDirectionDialog extends BaseDialog implements View.OnClickListener {

    private AppDirectionListener listener;
    private TextView multiAppChoice;
    private TextView mockLocationChoice;
    private ImageView updateNameIcon;
    private ImageView shortcutIcon;
    private TextView mockLocationMove;
    private final Activity activity;

    /**
     * bindViews must run before bindEvents, because bindEvents dereferences the view fields that
     * bindViews fills.
     */
    public AppDirectionDialog(Activity activity) {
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
        View v = View.inflate(activity, R.layout.dialog_app_direction, null);
        multiAppChoice = v.findViewById(R.id.multiapp_choice);
        mockLocationChoice = v.findViewById(R.id.mock_location_choise);
        updateNameIcon = v.findViewById(R.id.updatename);
        shortcutIcon = v.findViewById(R.id.shortcut);
        mockLocationMove = v.findViewById(R.id.mock_location_move);
        addContentView(v);
    }

    private void bindEvents() {
        multiAppChoice.setOnClickListener(this);
        mockLocationChoice.setOnClickListener(this);
        updateNameIcon.setOnClickListener(this);
        shortcutIcon.setOnClickListener(this);
        mockLocationMove.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // With no listener the tap is ignored and the dialog stays open. A recognised id calls
        // exactly one callback and then dismisses, while any other id returns without dismissing.
        if (listener == null) return;
        switch (view.getId()) {
            case R.id.multiapp_choice:
                listener.onMultiAppClick();
                break;
            case R.id.mock_location_choise:
                listener.onMockLocationChoiceClick();
                break;
            case R.id.updatename:
                listener.onUpdateNameClick();
                break;
            case R.id.shortcut:
                listener.onShortcutClick();
                break;
            case R.id.mock_location_move:
                listener.onMockLocationMoveClick();
                break;
            default:
                return;
        }
        dismiss();
    }

    /**
     * Replaces any earlier listener. It can be set at any time before the user taps, since onClick
     * reads the field on every click.
     */
    public void setListener(AppDirectionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback runs inside onClick, before dismiss() is called.
     */
    public interface AppDirectionListener {

        void onMultiAppClick();

        void onMockLocationChoiceClick();

        void onUpdateNameClick();

        void onShortcutClick();

        void onMockLocationMoveClick();
    }

}
