/*
 * Wraps the activity_move_settings_route_collection layout as a ViewBinding. Its LinearLayout root
 * holds a RelativeLayout title bar, a back ImageButton, a title TextView and a ListView. The
 * inflate overloads create the views and delegate to bind. bind checks the four children in
 * declaration order and either returns a fully populated binding or throws, naming the first
 * missing ID.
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

public final class ActivityMoveSettingsRouteCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ListView routeList;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  private ActivityMoveSettingsRouteCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ListView routeList,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.routeList = routeList;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoveSettingsRouteCollectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root carries no parent layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoveSettingsRouteCollectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_move_settings_route_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoveSettingsRouteCollectionBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing ID is reported.
    int id;
    // findViewById searches the root and its descendants, so these IDs only need to be unique
    // within this layout. imgBtn_back, titleBar and tv_title also appear in other bindings without
    // conflict.
    missingId: {
      id = R.id.imgBtn_back;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.lv_route;
      ListView routeList = rootView.findViewById(id);
      if (routeList == null) {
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

      // The root is cast only after all child lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityMoveSettingsRouteCollectionBinding((LinearLayout) rootView, backButton,
          routeList, titleBar, titleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, a missing
    // lv_route gives a message ending in id/lv_route.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
