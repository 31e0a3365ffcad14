/*
 * Gives typed access to the views of the activity_move_detail layout: a title bar with back,
 * right-hand and toggle buttons, a frame for map content, and several text labels. inflate creates
 * the layout and forwards its root to bind, while bind can also be used alone on a root obtained
 * elsewhere. bind resolves each of the ten views once. It either returns a complete binding or
 * throws for the first view it cannot find, so every public field is non-null once an instance
 * exists.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class MoveDetailBinding implements ViewBinding {
  /**
   * This is the root handed to bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final FrameLayout flMapContent;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ToggleButton tBtnStatusChange;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvAppVehicle;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrafficTime;

  /**
   * This is reached only from bind after all ten lookups succeed, so the NonNull marks on the
   * fields hold.
   */
  private MoveDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnRight,
      @NonNull FrameLayout flMapContent, @NonNull ImageButton btnBack,
      @NonNull ToggleButton tBtnStatusChange, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvAppVehicle, @NonNull TextView tvSpeed, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTrafficTime) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.flMapContent = flMapContent;
    this.btnBack = btnBack;
    this.tBtnStatusChange = tBtnStatusChange;
    this.titleBar = titleBar;
    this.tvAppVehicle = tvAppVehicle;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTrafficTime = tvTrafficTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's root rather than
    // the parent, while still letting the parent supply layout params. The addView call below then
    // attaches the root when requested.
    View root = inflater.inflate(R.layout.activity_move_detail, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order. The first null breaks out of the block with id still set to the
    // failing ID, which skips the return.
    missingId: {
      id = R.id.btn_right;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.fl_map_content;
      FrameLayout flMapContent = rootView.findViewById(id);
      if (flMapContent == null) {
        break missingId;
      }

      id = R.id.imgBtn_back;
      // The field btnBack is bound to the imgBtn_back entry; only the R.id on this line decides
      // which view it gets.
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tBtn_status_change;
      // The view under tBtn_status_change must be a ToggleButton, or this assignment throws
      // ClassCastException.
      ToggleButton tBtnStatusChange = rootView.findViewById(id);
      if (tBtnStatusChange == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_vehicle;
      TextView tvAppVehicle = rootView.findViewById(id);
      if (tvAppVehicle == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_traffic_time;
      TextView tvTrafficTime = rootView.findViewById(id);
      if (tvTrafficTime == null) {
        break missingId;
      }

      // The inflated root itself must be a LinearLayout for this cast to succeed.
      return new MoveDetailBinding((LinearLayout) rootView, btnRight, flMapContent, btnBack,
          tBtnStatusChange, titleBar, tvAppVehicle, tvSpeed, tvTime, tvTitle, tvTrafficTime);
    }
    // If, for example, only tv_speed were missing, the six earlier lookups would succeed, id would
    // be R.id.tv_speed at the break, and the message would name that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
