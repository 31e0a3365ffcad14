/*
 * Inflates or wraps the activity_reset_password layout and exposes its LinearLayout root with
 * eleven child views: five edit fields, a back button, a title bar and four text views. Both
 * inflate overloads end in bind. bind walks a fixed list of IDs under the root and only constructs
 * the binding when each one is found. Every public field can therefore be used without a null
 * check. The first absent ID produces a NullPointerException carrying its resource name. A view
 * whose type differs from its field fails on the cast.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etNewPasswordConfirm;

  @NonNull
  public final EditText etPhoneOrEmail;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etVefificationCode;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvGetVefificationCode;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only path in, and it never passes a null. The fields are final and
   * assigned only here.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNewPassword, @NonNull EditText etNewPasswordConfirm,
      @NonNull EditText etPhoneOrEmail, @NonNull EditText etUsername,
      @NonNull EditText etVefificationCode, @NonNull ImageButton imgBtnBack,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvGetVefificationCode,
      @NonNull TextView tvRegister, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordConfirm = etNewPasswordConfirm;
    this.etPhoneOrEmail = etPhoneOrEmail;
    this.etUsername = etUsername;
    this.etVefificationCode = etVefificationCode;
    this.imgBtnBack = imgBtnBack;
    this.titleBar = titleBar;
    this.tvGetVefificationCode = tvGetVefificationCode;
    this.tvRegister = tvRegister;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to inflate is false so that the inflater returns the layout root for bind
    // to cast, not the parent. Attaching is done by hand and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so breaking out leaves it on the view that was not
    // found. For example, if et_new_password, et_new_password_confirm and et_phone_or_email all
    // exist but et_username does not, the block exits with id set to R.id.et_username, and the
    // remaining seven IDs are never searched.
    missingId: {
      id = R.id.et_new_password;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password_confirm;
      EditText etNewPasswordConfirm = rootView.findViewById(id);
      if (etNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_phone_or_email;
      EditText etPhoneOrEmail = rootView.findViewById(id);
      if (etPhoneOrEmail == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.et_vefification_code;
      EditText etVefificationCode = rootView.findViewById(id);
      if (etVefificationCode == null) {
        break missingId;
      }

      id = R.id.imgBtn_back;
      ImageButton imgBtnBack = rootView.findViewById(id);
      if (imgBtnBack == null) {
        break missingId;
      }

      // This looks for a RelativeLayout with this ID somewhere under the LinearLayout root; the
      // root itself is never this view.
      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_get_vefification_code;
      TextView tvGetVefificationCode = rootView.findViewById(id);
      if (tvGetVefificationCode == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast last: a root that is not a LinearLayout fails here only after all eleven children
      // were found.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, etNewPassword,
          etNewPasswordConfirm, etPhoneOrEmail, etUsername, etVefificationCode, imgBtnBack, titleBar,
          tvGetVefificationCode, tvRegister, tvSubmit, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the missing ID so the message can be
    // traced back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
