/*
 * Wraps the activity_personal_info layout as a ViewBinding rooted at a RelativeLayout with
 * eighteen child views: two EditTexts, a back ImageButton, a ProgressBar, four RelativeLayout rows
 * and ten TextViews. Both inflate overloads end in bind, which looks up every child by ID in the
 * order the IDs sort by name. It returns a binding only when all eighteen exist. On the first null
 * lookup it stops and throws with that ID's resource name, so later views are never checked.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to et_phone_vertify, not to an ID matching the field name.
   */
  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout changePasswordLayout;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final RelativeLayout phoneVertifyLayout;

  /**
   * Bound to the titleBar ID; the rl prefix does not appear in the layout ID.
   */
  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView feeDeadlineText;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final TextView payAgainText;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVerifyName;

  /**
   * Private: instances come only from bind, which has checked every argument for null.
   */
  private ActivityPersonalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etVerifyCode, @NonNull EditText etPhoneNumber,
      @NonNull ImageButton backButton, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout changePasswordLayout, @NonNull RelativeLayout phoneLayout,
      @NonNull RelativeLayout phoneVertifyLayout, @NonNull RelativeLayout rlTitleBar,
      @NonNull TextView deleteText, @NonNull TextView editText, @NonNull TextView feeDeadlineText,
      @NonNull TextView getCodeText, @NonNull TextView logoutText, @NonNull TextView payAgainText,
      @NonNull TextView refreshText, @NonNull TextView titleText, @NonNull TextView tvUsername,
      @NonNull TextView tvVerifyName) {
    this.rootView = rootView;
    this.etVerifyCode = etVerifyCode;
    this.etPhoneNumber = etPhoneNumber;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.changePasswordLayout = changePasswordLayout;
    this.phoneLayout = phoneLayout;
    this.phoneVertifyLayout = phoneVertifyLayout;
    this.rlTitleBar = rlTitleBar;
    this.deleteText = deleteText;
    this.editText = editText;
    this.feeDeadlineText = feeDeadlineText;
    this.getCodeText = getCodeText;
    this.logoutText = logoutText;
    this.payAgainText = payAgainText;
    this.refreshText = refreshText;
    this.titleText = titleText;
    this.tvUsername = tvUsername;
    this.tvVerifyName = tvVerifyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root has no container layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only lets the inflater create fitting layout params. Attaching is
    // done by addView below, so bind always receives the new root.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing ID is reported.
    int id;
    // Each step assigns id before the lookup, so a break leaves id pointing at the failed lookup.
    // For example, if et_phone_vertify through progressbar exist but rl_change_password does not,
    // the fifth check breaks and id is rl_change_password.
    missingId: {
      id = R.id.et_phone_vertify;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_phonenumber;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.imgBtn_back;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // The lookup result is cast to ProgressBar. A view with this ID of another type would throw
      // ClassCastException at the cast rather than reach the missing-ID path.
      id = R.id.progressbar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_change_password;
      RelativeLayout changePasswordLayout = rootView.findViewById(id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.rl_phone_vertify;
      RelativeLayout phoneVertifyLayout = rootView.findViewById(id);
      if (phoneVertifyLayout == null) {
        break missingId;
      }

      // The titleBar, imgBtn_back and tv_title IDs are shared with other layouts but searched only
      // under this root, so same-named views elsewhere do not interfere.
      id = R.id.titleBar;
      RelativeLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_fee_deadline;
      TextView feeDeadlineText = rootView.findViewById(id);
      if (feeDeadlineText == null) {
        break missingId;
      }

      id = R.id.tv_getvertifycode;
      TextView getCodeText = rootView.findViewById(id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView logoutText = rootView.findViewById(id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.tv_pay_again;
      TextView payAgainText = rootView.findViewById(id);
      if (payAgainText == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView refreshText = rootView.findViewById(id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // tv_verfifyname is checked last, so it is reported only when every earlier view is present.
      id = R.id.tv_verfifyname;
      TextView tvVerifyName = rootView.findViewById(id);
      if (tvVerifyName == null) {
        break missingId;
      }

      // All eighteen lookups succeeded. The root is cast to RelativeLayout here, so a layout with
      // another root type throws ClassCastException instead of returning.
      return new ActivityPersonalInfoBinding((RelativeLayout) rootView, etVerifyCode,
          etPhoneNumber, backButton, progressBar, changePasswordLayout, phoneLayout,
          phoneVertifyLayout, rlTitleBar, deleteText, editText, feeDeadlineText, getCodeText,
          logoutText, payAgainText, refreshText, titleText, tvUsername, tvVerifyName);
    }
    // getResourceName converts the numeric ID into package:type/name text for the message, and it
    // is called only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
