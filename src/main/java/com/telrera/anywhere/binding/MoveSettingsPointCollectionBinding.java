/*
 * Binds the activity_move_settings_point_collection layout: a LinearLayout root with a title bar,
 * a back button, a title text and a ListView of points. inflate creates the tree and hands the
 * root to bind, which looks up the four views by id in order and stores them in final fields, or
 * throws a NullPointerException naming the first missing id. The binding sets no adapter on
 * pointList; filling the list is left to the caller.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class MoveSettingsPointCollectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton backButton;
    /**
     * Bound from lv_point; this class never sets an adapter or listener on it.
     */
    @NonNull
    public final ListView pointList;
    /**
     * titleBar and backButton use the ids titleBar and imgBtn_back, which
     * ActivityMoveSettingBinding also binds; since lookups run only within the given root, the two
     * bindings never mix views.
     */
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView titleText;
    private MoveSettingsPointCollectionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton backButton, @NonNull ListView pointList,
            @NonNull RelativeLayout titleBar, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.pointList = pointList;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoveSettingsPointCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoveSettingsPointCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_move_settings_point_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoveSettingsPointCollectionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        // Order is imgBtn_back, lv_point, titleBar, tv_title; if the tree lacks both lv_point and
        // tv_title, the error names lv_point.
        missingId: {
            id = R.id.imgBtn_back;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.lv_point;
            ListView pointList = rootView.findViewById(id);
            if (pointList == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RelativeLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new MoveSettingsPointCollectionBinding((LinearLayout) rootView, backButton,
                    pointList, titleBar, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
