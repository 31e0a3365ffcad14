/*
 * Binds the popupwindow_collection_item layout, whose LinearLayout root holds a delete label, a
 * rename label and a divider view. inflate creates the tree and hands the root to bind, which
 * finds the three children by id in order and builds the binding, or throws a NullPointerException
 * naming the first id it did not find.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class PopupCollectionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final TextView renameText;
    /**
     * Typed as plain View, so whatever view class the layout uses for vertical_divider is accepted
     * without a cast failure.
     */
    @NonNull
    public final View verticalDivider;
    /**
     * Field names map to the ids tv_delete, tv_rename and vertical_divider; only bind calls this,
     * after all three were found.
     */
    private PopupCollectionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteText,
            @NonNull TextView renameText, @NonNull View verticalDivider) {
        this.rootView = rootView;
        this.deleteText = deleteText;
        this.renameText = renameText;
        this.verticalDivider = verticalDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name differs from the class name: this binding inflates
        // popupwindow_collection_item.
        View root = inflater.inflate(R.layout.popupwindow_collection_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupCollectionItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        missingId: {
            id = R.id.tv_delete;
            TextView deleteText = rootView.findViewById(id);
            if (deleteText == null) {
                break missingId;
            }

            id = R.id.tv_rename;
            TextView renameText = rootView.findViewById(id);
            if (renameText == null) {
                break missingId;
            }

            id = R.id.vertical_divider;
            View verticalDivider = rootView.findViewById(id);
            if (verticalDivider == null) {
                break missingId;
            }

            return new PopupCollectionItemBinding((LinearLayout) rootView, deleteText, renameText,
                    verticalDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
