/*
 * Holds typed references to the three text entries of the popupwindow_collection layout, whose
 * root is a LinearLayout. inflate builds the layout and hands its root to bind. bind finds each
 * entry by ID and either returns a binding with all three set or throws an exception naming the
 * first one missing.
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

public final class PopupwindowCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBatchDelete;

  @NonNull
  public final TextView tvCloudBackup;

  @NonNull
  public final TextView tvHelp;

  private PopupwindowCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBatchDelete, @NonNull TextView tvCloudBackup, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.tvBatchDelete = tvBatchDelete;
    this.tvCloudBackup = tvCloudBackup;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, is returned; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowCollectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If tv_help is the only missing view, the first two lookups succeed, the third breaks out
    // with id equal to R.id.tv_help, and the throw below names that entry.
    missingId: {
      id = R.id.tv_batch_delete;
      TextView tvBatchDelete = rootView.findViewById(id);
      if (tvBatchDelete == null) {
        break missingId;
      }

      id = R.id.tv_cloud_backup;
      TextView tvCloudBackup = rootView.findViewById(id);
      if (tvCloudBackup == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout.
      return new PopupwindowCollectionBinding((LinearLayout) rootView, tvBatchDelete, tvCloudBackup,
          tvHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
