/*
 * Wraps the view_marker layout, a RelativeLayout with a background ImageView and a number
 * TextView, as a ViewBinding. inflate builds the view tree, and bind resolves both children,
 * returning a binding only if both exist.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class MarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView markerNumText;

  private MarkerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull TextView markerNumText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.markerNumText = markerNumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then calling addView keeps a single path through bind whichever
    // attach mode is chosen. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing ID is reported.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, if iv_backGround is present but tv_num_marker is absent, tv_num_marker is
    // reported.
    missingId: {
      id = R.id.iv_backGround;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.tv_num_marker;
      TextView markerNumText = rootView.findViewById(id);
      if (markerNumText == null) {
        break missingId;
      }

      return new MarkerBinding((RelativeLayout) rootView, backgroundImage, markerNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
