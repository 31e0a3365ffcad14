/*
 * Binds the dialog_move_settings_add_line_mode layout to typed fields; its root is a LinearLayout
 * holding three text options and a plain View. inflate creates the layout and passes its root to
 * bind. bind finds all four views or throws for the first one that is absent, so a constructed
 * instance never has a null field.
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

public final class DialogMoveSettingsAddLineModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mapChoice;

  @NonNull
  public final TextView pointCollection;

  @NonNull
  public final TextView routeCollection;

  /**
   * This field is typed only as View, so bind accepts any widget class found under view_route.
   */
  @NonNull
  public final View viewRoute;

  private DialogMoveSettingsAddLineModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mapChoice, @NonNull TextView pointCollection,
      @NonNull TextView routeCollection, @NonNull View viewRoute) {
    this.rootView = rootView;
    this.mapChoice = mapChoice;
    this.pointCollection = pointCollection;
    this.routeCollection = routeCollection;
    this.viewRoute = viewRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoveSettingsAddLineModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoveSettingsAddLineModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind then casts.
    // parent is still used for layout params, and when attachToParent is true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.dialog_move_settings_add_line_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoveSettingsAddLineModeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The four lookups run in order, and a break leaves id at the one that failed. For example, if
    // only route_collection is missing, map_choice and point_collection succeed and id is
    // R.id.route_collection at the throw.
    missingId: {
      id = R.id.map_choice;
      TextView mapChoice = rootView.findViewById(id);
      if (mapChoice == null) {
        break missingId;
      }

      id = R.id.point_collection;
      TextView pointCollection = rootView.findViewById(id);
      if (pointCollection == null) {
        break missingId;
      }

      id = R.id.route_collection;
      TextView routeCollection = rootView.findViewById(id);
      if (routeCollection == null) {
        break missingId;
      }

      id = R.id.view_route;
      View viewRoute = rootView.findViewById(id);
      if (viewRoute == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogMoveSettingsAddLineModeBinding((LinearLayout) rootView, mapChoice,
          pointCollection, routeCollection, viewRoute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
