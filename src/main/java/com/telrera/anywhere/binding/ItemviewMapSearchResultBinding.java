/*
 * Binds one search-result row layout. It finds a collection CheckBox and two TextViews, one for
 * the address and one for the primary text, under the row's root LinearLayout. inflate with a
 * parent and attachToParent false suits list adapters, which receive the row unattached and use
 * getRoot as the row view. bind also works on an already inflated row, so a recycled row can be
 * rebound without inflating again.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class ItemviewMapSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.iv_searchresult_collection; the view under that ID must be a CheckBox or bind
   * throws ClassCastException.
   */
  @NonNull
  public final CheckBox collectionCheckBox;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView primaryText;

  private ItemviewMapSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox collectionCheckBox, @NonNull TextView address,
      @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.collectionCheckBox = collectionCheckBox;
    this.address = address;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewMapSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewMapSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params from the list container
    // without adding it, and the returned root is the row itself.
    View root = inflater.inflate(R.layout.itemview_map_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewMapSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in order checkbox, address, primary text, and stop at the first miss, leaving
    // that ID in id for the message.
    missingId: {
      id = R.id.iv_searchresult_collection;
      CheckBox collectionCheckBox = rootView.findViewById(id);
      if (collectionCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_primary;
      TextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      // Requires the row root to be a LinearLayout.
      return new ItemviewMapSearchResultBinding((LinearLayout) rootView, collectionCheckBox,
          address, primaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
