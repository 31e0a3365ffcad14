/*
 * Binds the activity_move_settings_map_choice layout: a LinearLayout root with a confirm button, a
 * back button, a FrameLayout for map content, a RelativeLayout for a marker and two text views.
 * inflate builds the tree and passes its root to bind, which looks up the six children by id in a
 * set order and stores them in final fields, or throws a NullPointerException naming the first
 * missing id. The binding holds references only; nothing here adds views or sets listeners.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class MapChoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnConfirm;
    /**
     * Found by fl_map_content; the binding puts nothing into this container.
     */
    @NonNull
    public final FrameLayout mapContent;
    /**
     * Bound from imgBtn_back, the same id the other layouts bound in this package use for their
     * back buttons; lookups run only within the given root, so each binding finds its own view.
     */
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final RelativeLayout markerLayout;
    @NonNull
    public final TextView numText;
    @NonNull
    public final TextView searchText;
    private MapChoiceBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull FrameLayout mapContent, @NonNull ImageButton backButton,
            @NonNull RelativeLayout markerLayout, @NonNull TextView numText,
            @NonNull TextView searchText) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.mapContent = mapContent;
        this.backButton = backButton;
        this.markerLayout = markerLayout;
        this.numText = numText;
        this.searchText = searchText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates activity_move_settings_map_choice; a given parent only shapes the root's layout
        // params, because attaching is left to the addView call below.
        View root = inflater.inflate(R.layout.activity_move_settings_map_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapChoiceBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        // Lookup order is btn_confirm, fl_map_content, imgBtn_back, rl_marker, tv_num, tv_search;
        // the first of these absent from the tree is the one the error names.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.fl_map_content;
            FrameLayout mapContent = rootView.findViewById(id);
            if (mapContent == null) {
                break missingId;
            }

            id = R.id.imgBtn_back;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.rl_marker;
            RelativeLayout markerLayout = rootView.findViewById(id);
            if (markerLayout == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView numText = rootView.findViewById(id);
            if (numText == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView searchText = rootView.findViewById(id);
            if (searchText == null) {
                break missingId;
            }

            return new MapChoiceBinding((LinearLayout) rootView, btnConfirm, mapContent, backButton,
                    markerLayout, numText, searchText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
