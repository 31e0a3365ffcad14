/*
 * Wraps the item_move_detail layout, whose root is a RelativeLayout holding a delete ImageButton,
 * an address MyTextView and three TextViews. inflate creates the tree and passes it to bind. bind
 * looks up the five IDs in order and throws, naming the first one it cannot find, before any
 * holder exists. getRoot returns the RelativeLayout type, so callers can use its methods without a
 * cast.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;
import com.telrera.anywhere.view.MyTextView;

public final class ItemMoveDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgBtnDel;

  @NonNull
  public final MyTextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  private ItemMoveDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton imgBtnDel,
      @NonNull MyTextView tvAddress, @NonNull TextView tvDistance, @NonNull TextView tvNum,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgBtnDel = imgBtnDel;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled apart from inflation, so bind always receives this layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_move_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoveDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBtn_del;
      ImageButton imgBtnDel = rootView.findViewById(id);
      if (imgBtnDel == null) {
        break missingId;
      }

      // ItemMoveListviewBinding also looks up tv_address, but as a plain TextView. Here the view
      // must be a MyTextView, or the assignment throws ClassCastException.
      id = R.id.tv_address;
      MyTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast is to RelativeLayout, so this layout's root must stay a RelativeLayout.
      return new ItemMoveDetailBinding((RelativeLayout) rootView, imgBtnDel, tvAddress, tvDistance,
          tvNum, tvTime);
    }
    // getResourceName gives a readable name such as package:id/tv_time for the integer ID left in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
