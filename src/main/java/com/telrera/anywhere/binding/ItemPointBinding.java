/*
 * Binds an inflated item_point layout, a RelativeLayout root, to typed fields for two text views,
 * the btStop button, two image views and the nested llPoint container. Callers either inflate
 * through one of the two inflate overloads or pass an existing view to bind. Either way, bind is
 * the only path to an instance, because the constructor is private and does no checking of its
 * own. bind checks every view before any instance exists, so a caller never sees a partly filled
 * binding.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.douuokai.cc.R;

public final class ItemPointBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final TextView tvAddress;

  @androidx.annotation.NonNull
  public final TextView tvAppName;

  @androidx.annotation.NonNull
  public final Button btStop;

  @androidx.annotation.NonNull
  public final ImageView ivAppIcon;

  @androidx.annotation.NonNull
  public final ImageView ivTemp;

  @androidx.annotation.NonNull
  public final RelativeLayout llPoint;

  private ItemPointBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TextView tvAddress, @androidx.annotation.NonNull TextView tvAppName,
      @androidx.annotation.NonNull Button btStop, @androidx.annotation.NonNull ImageView ivAppIcon,
      @androidx.annotation.NonNull ImageView ivTemp, @androidx.annotation.NonNull RelativeLayout llPoint) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvAppName = tvAppName;
    this.btStop = btStop;
    this.ivAppIcon = ivAppIcon;
    this.ivTemp = ivTemp;
    this.llPoint = llPoint;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPointBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemPointBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the root, not the parent, is what gets bound; parent is added to
    // by hand only when attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.item_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPointBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in id order, not field order, so that order decides which id is reported when
      // several views are absent.
      id = R.id.bt_stop;
      Button btStop = rootView.findViewById(id);
      if (btStop == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_temp;
      ImageView ivTemp = rootView.findViewById(id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.ll_point;
      // llPoint is a RelativeLayout found by id, so it is a separate view from the root, or the
      // root itself if the root carries that id, since findViewById also checks the view it is
      // called on.
      RelativeLayout llPoint = rootView.findViewById(id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order above.
      // tvAddress and tvAppName share a type, as do ivAppIcon and ivTemp, so swapping either pair
      // would still compile but wire up the wrong views.
      return new ItemPointBinding((RelativeLayout) rootView, tvAddress, tvAppName, btStop,
          ivAppIcon, ivTemp, llPoint);
    }
    // id holds the last id assigned before the break; for example, a missing iv_temp gives a
    // message ending in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
