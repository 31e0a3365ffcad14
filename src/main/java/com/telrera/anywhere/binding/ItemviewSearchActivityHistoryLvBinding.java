/*
 * Binds one row of the search history list: an icon ImageView and a description TextView under a
 * LinearLayout root. inflate suits adapters, which pass the list as parent with attachToParent
 * false. bind can also rebind an already inflated row.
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

public final class ItemviewSearchActivityHistoryLvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.iv_icon.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView description;

  private ItemviewSearchActivityHistoryLvBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView description) {
    this.rootView = rootView;
    this.icon = icon;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewSearchActivityHistoryLvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewSearchActivityHistoryLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the row's layout params from the list container;
    // false keeps the returned root as the row itself.
    View root = inflater.inflate(R.layout.itemview_search_activity_history_lv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewSearchActivityHistoryLvBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaks at the first absent view, so if iv_icon is missing the message names iv_icon and
    // tv_description is never looked up.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // Requires the row root to be a LinearLayout.
      return new ItemviewSearchActivityHistoryLvBinding((LinearLayout) rootView, icon, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
