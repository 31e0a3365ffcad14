/*
 * Binds the dialog_collection_route_detail layout: a LinearLayout root holding a divider, a
 * nickname text, a FreeHeightListViewInScrollView and a MaxHeightScrollView. inflate only creates
 * the tree before calling bind. bind resolves the four children by id in order and returns the
 * holder, or throws naming the first id it could not find.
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
import com.telrera.anywhere.view.FreeHeightListViewInScrollView;
import com.telrera.anywhere.view.MaxHeightScrollView;

public final class CollectionRouteDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * The id must map to FreeHeightListViewInScrollView or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final FreeHeightListViewInScrollView lvDetail;

  @NonNull
  public final MaxHeightScrollView scroll;

  @NonNull
  public final TextView tvNickname;

  private CollectionRouteDetailBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull FreeHeightListViewInScrollView lvDetail, @NonNull MaxHeightScrollView scroll,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.divider = divider;
    this.lvDetail = lvDetail;
    this.scroll = scroll;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the LinearLayout root instead of parent.
    View root = inflater.inflate(R.layout.dialog_collection_route_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionRouteDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // Lookups are scoped to this rootView, so sharing the divider id name with other layouts
      // does not mix up views.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lv_detail;
      FreeHeightListViewInScrollView lvDetail = rootView.findViewById(id);
      if (lvDetail == null) {
        break missingId;
      }

      id = R.id.scroll;
      MaxHeightScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four children are found.
      return new CollectionRouteDetailBinding((LinearLayout) rootView, divider, lvDetail, scroll,
          tvNickname);
    }
    // For example, if scroll is missing, divider and lv_detail pass first and the message names
    // scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
