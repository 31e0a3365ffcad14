/*
 * Wraps the item_move_listview layout: a LinearLayout root with three TextViews and two plain
 * Views, viewTop and viewBottom. bind looks up all five in order; the first one missing stops
 * binding with a NullPointerException that carries its resource name. inflate is a thin front end
 * that builds the tree and, if asked, attaches it before binding.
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

public final class ItemMoveListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArrive;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private ItemMoveListviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvArrive, @NonNull TextView tvStop, @NonNull View viewBottom,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvArrive = tvArrive;
    this.tvStop = tvStop;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoveListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root stays detached and has no resolved
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoveListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns this layout's root; addView below handles
    // attachment, so bind gets a LinearLayout either way.
    View root = inflater.inflate(R.layout.item_move_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoveListviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_address is also an ID in item_move_detail, where it must be a MyTextView. Here any
      // TextView is accepted, and each lookup stays within its own tree.
      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_arrive;
      TextView tvArrive = rootView.findViewById(id);
      if (tvArrive == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = rootView.findViewById(id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // Typed as View, so any widget class with this ID passes; only a missing ID fails.
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The constructor runs only after all five views are found, e.g. if view_top alone is
      // absent, binding stops just before this line.
      return new ItemMoveListviewBinding((LinearLayout) rootView, tvAddress, tvArrive, tvStop,
          viewBottom, viewTop);
    }
    // The error message joins a fixed prefix with the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
