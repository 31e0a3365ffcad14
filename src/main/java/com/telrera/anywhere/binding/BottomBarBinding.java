/*
 * Wraps the view_bottom_bar layout, a LinearLayout holding a RadioGroup and three RadioButtons, as
 * a ViewBinding. inflate creates the view tree and hands it to bind, which resolves each child by
 * ID in a fixed order. It builds the binding only when all four are found. Otherwise the ID that
 * was being looked up is turned into its resource name for the exception message.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class BottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final RadioButton mapButton;

  @NonNull
  public final RadioButton mineButton;

  @NonNull
  public final RadioButton multipleButton;

  @NonNull
  public final RadioGroup changeFragmentGroup;

  private BottomBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barLayout,
      @NonNull RadioButton mapButton, @NonNull RadioButton mineButton,
      @NonNull RadioButton multipleButton, @NonNull RadioGroup changeFragmentGroup) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.mapButton = mapButton;
    this.mineButton = mineButton;
    this.multipleButton = multipleButton;
    this.changeFragmentGroup = changeFragmentGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout barLayout = (LinearLayout) rootView;

      // The lookup order decides which ID is reported. With rb_map present and rb_mine absent, the
      // block breaks with id still set to rb_mine.
      id = R.id.rb_map;
      RadioButton mapButton = rootView.findViewById(id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton mineButton = rootView.findViewById(id);
      if (mineButton == null) {
        break missingId;
      }

      id = R.id.rb_multiple;
      RadioButton multipleButton = rootView.findViewById(id);
      if (multipleButton == null) {
        break missingId;
      }

      id = R.id.rg_change_fragment;
      RadioGroup changeFragmentGroup = rootView.findViewById(id);
      if (changeFragmentGroup == null) {
        break missingId;
      }

      return new BottomBarBinding((LinearLayout) rootView, barLayout, mapButton, mineButton,
          multipleButton, changeFragmentGroup);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
