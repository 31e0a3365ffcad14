/*
 * Wraps the activity_buy_vip layout: a LinearLayout root holding a title bar with a back button
 * and title text, two RelativeLayout rows each with a tick ImageView, and a pay Button. inflate
 * builds the tree and hands it to bind. bind checks the eight IDs in declaration order and either
 * returns a fully populated holder or throws a NullPointerException that names the first missing
 * ID. The fields are final, so a holder always refers to the same views as the root it was bound
 * from.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class ActivityBuyVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final ImageView ivTickWx;

  @NonNull
  public final ImageView ivTickZfb;

  @NonNull
  public final RelativeLayout rlPayWx;

  @NonNull
  public final RelativeLayout rlPayZfb;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityBuyVipBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull ImageButton imgBtnBack, @NonNull ImageView ivTickWx, @NonNull ImageView ivTickZfb,
      @NonNull RelativeLayout rlPayWx, @NonNull RelativeLayout rlPayZfb,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.imgBtnBack = imgBtnBack;
    this.ivTickWx = ivTickWx;
    this.ivTickZfb = ivTickZfb;
    this.rlPayWx = rlPayWx;
    this.rlPayZfb = rlPayZfb;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // This form never attaches the root anywhere; the caller decides where it goes, for example by
    // passing getRoot() to an activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params; whether the root is actually
    // attached is decided by the check below.
    View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyVipBinding bind(@NonNull View rootView) {
    int id;
    // The variable id is overwritten before each lookup, so when control breaks out it still holds
    // the ID of the view that was not found.
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.imgBtn_back;
      ImageButton imgBtnBack = rootView.findViewById(id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_tick_wx;
      ImageView ivTickWx = rootView.findViewById(id);
      if (ivTickWx == null) {
        break missingId;
      }

      id = R.id.iv_tick_zfb;
      ImageView ivTickZfb = rootView.findViewById(id);
      if (ivTickZfb == null) {
        break missingId;
      }

      id = R.id.rl_pay_wx;
      RelativeLayout rlPayWx = rootView.findViewById(id);
      if (rlPayWx == null) {
        break missingId;
      }

      id = R.id.rl_pay_zfb;
      RelativeLayout rlPayZfb = rootView.findViewById(id);
      if (rlPayZfb == null) {
        break missingId;
      }

      // The IDs imgBtn_back, titleBar and tv_title are also looked up by
      // ActivityCloudBackupBinding. findViewById searches only the tree under rootView, so each
      // binding resolves them inside its own layout without clashing.
      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the field type; a layout whose root is a
      // different view group fails here with ClassCastException.
      return new ActivityBuyVipBinding((LinearLayout) rootView, btnPay, imgBtnBack, ivTickWx,
          ivTickZfb, rlPayWx, rlPayZfb, titleBar, tvTitle);
    }
    // This error path is reached only through a break, which keeps the success path free of any
    // resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
