/*
 * Binds the refresh_header layout: the root LinearLayout, a back image and a title text. inflate
 * builds the tree and hands its root to bind, which looks up imgBtn_back and tv_title and throws a
 * NullPointerException naming the first one that is missing. Unlike the other bindings here, one
 * public field, contentLayout, is the root itself rather than a child found by id.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class RefreshHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * contentLayout is the same object as rootView, so getRoot() and contentLayout always return
     * one view.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;
    private RefreshHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull ImageView backButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.refresh_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshHeaderBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        missingId: {
            // No lookup is needed for contentLayout: the root is cast directly, and a root that is
            // not a LinearLayout throws ClassCastException here before any id is checked.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.imgBtn_back;
            // Typed as ImageView, so an ImageButton or any other ImageView subclass under
            // imgBtn_back is accepted.
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new RefreshHeaderBinding((LinearLayout) rootView, contentLayout, backButton,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
