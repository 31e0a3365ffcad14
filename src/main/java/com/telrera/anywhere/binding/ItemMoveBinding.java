/*
 * Binds the item_move layout to ten typed child views kept in final fields next to its
 * LinearLayout root: buttons, toggle buttons, an icon, text views, a description container and a
 * FreeHeightListViewInScrollView. Callers get an instance from inflate, which builds a new view
 * tree, or from bind, which takes a tree that already exists. Both paths do their lookups in bind.
 * Once construction succeeds every field is non-null, so callers need no null checks on them.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;
import com.telrera.anywhere.view.FreeHeightListViewInScrollView;

public final class ItemMoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llDes;

  @NonNull
  public final FreeHeightListViewInScrollView lvDetail;

  @NonNull
  public final ToggleButton tBtnCollection;

  @NonNull
  public final ToggleButton tBtnStart;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLatLng;

  private ItemMoveBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnEdit, @NonNull ImageView ivIcon, @NonNull LinearLayout llDes,
      @NonNull FreeHeightListViewInScrollView lvDetail, @NonNull ToggleButton tBtnCollection,
      @NonNull ToggleButton tBtnStart, @NonNull TextView tvAppName, @NonNull TextView tvDes,
      @NonNull TextView tvLatLng) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.ivIcon = ivIcon;
    this.llDes = llDes;
    this.lvDetail = lvDetail;
    this.tBtnCollection = tBtnCollection;
    this.tBtnStart = tBtnStart;
    this.tvAppName = tvAppName;
    this.tvDes = tvDes;
    this.tvLatLng = tvLatLng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root have nothing to resolve against and
    // are dropped, so the caller must supply layout params when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation so that the result is always the layout's own
    // root, which bind requires; with attachToParent true the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.item_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoveBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and only the first missing view is reported. For example,
    // a layout that lacks both btn_edit and tv_des fails naming btn_edit, and tv_des is never
    // checked.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_des;
      LinearLayout llDes = rootView.findViewById(id);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.lv_detail;
      // findViewById is generic, so the result goes straight into the custom list type; a view
      // with this ID but of another class throws ClassCastException at this assignment.
      FreeHeightListViewInScrollView lvDetail = rootView.findViewById(id);
      if (lvDetail == null) {
        break missingId;
      }

      id = R.id.tBtn_collection;
      ToggleButton tBtnCollection = rootView.findViewById(id);
      if (tBtnCollection == null) {
        break missingId;
      }

      id = R.id.tBtn_start;
      ToggleButton tBtnStart = rootView.findViewById(id);
      if (tBtnStart == null) {
        break missingId;
      }

      id = R.id.tv_appName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_lat_lng;
      TextView tvLatLng = rootView.findViewById(id);
      if (tvLatLng == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups returned non-null views, which is what
      // makes the @NonNull fields hold.
      return new ItemMoveBinding((LinearLayout) rootView, btnDelete, btnEdit, ivIcon, llDes,
          lvDetail, tBtnCollection, tBtnStart, tvAppName, tvDes, tvLatLng);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the absent view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
