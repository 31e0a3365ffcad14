/*
 * Offers three ways to add a line and reports the one tapped to an AddLineModeListener. Each of
 * the three TextViews sends its click to onClick, which calls the matching listener method and
 * then dismisses the dialog. The route choice and its companion view are shown or hidden together
 * through setRouteVisibility, which remembers the last value it applied.
 */
package com.telrera.anywhere.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.BaseDialog;

public class AddLineModeDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Last visibility applied to the route views. It starts at 0, which equals View.VISIBLE, so a
     * first call with VISIBLE changes nothing.
     */
    private int routeVisibility;

    private final Activity activity;

    private TextView mapChoice;
    private TextView pointCollection;
    private View routeView;
    private TextView routeCollection;

    private AddLineModeListener listener;

    public AddLineModeDialog(Activity activity) {
        super(activity);

        this.activity = activity;
        // findViews must run before bindClicks because it assigns the TextViews that receive the
        // listeners.
        findViews();
        initDialog();
        bindClicks();
    }

    private void initDialog() {
        keepNegativeOnly();
        keepPositiveOnly();
    }

    private void findViews() {
        View view = View.inflate(activity, R.layout.dialog_move_settings_add_line_mode, null);
        mapChoice = view.findViewById(R.id.map_choice);
        pointCollection = view.findViewById(R.id.point_collection);
        routeView = view.findViewById(R.id.view_route);
        routeCollection = view.findViewById(R.id.route_collection);

        addContent(view);
    }

    private void bindClicks() {
        mapChoice.setOnClickListener(this);
        pointCollection.setOnClickListener(this);
        routeCollection.setOnClickListener(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // With no listener set, a tap does nothing and the dialog stays open.
        if (listener == null) {
            return ;
        }

        switch (v.getId()) {
            case R.id.map_choice:
                listener.onMapChoice();
                break;
            case R.id.point_collection:
                listener.onPointCollection();
                break;
            case R.id.route_collection:
                listener.onRouteCollection();
                break;
            // An unknown view id returns before dismiss, so only the three choices close the
            // dialog.
            default:
                return;
        }

        dismiss();
    }

    public void setListener(AddLineModeListener listener) {
        this.listener = listener;
    }

    public void setRouteVisibility(int visibility) {
        if (routeVisibility == visibility) {
            return;
        }

        // The divider view and the route choice always change together, so they never disagree.
        routeView.setVisibility(visibility);
        routeCollection.setVisibility(visibility);
        routeVisibility = visibility;
    }

    public interface AddLineModeListener {

        void onMapChoice();
        void onPointCollection();
        void onRouteCollection();

    }

}
