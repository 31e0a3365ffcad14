/*
 * Inflates or wraps the activity_register layout and hands out its RelativeLayout root and
 * thirteen child views: edit fields, a logo image, a back button, a title bar and text views.
 * inflate builds the view tree and passes it to bind. bind searches the tree for each required ID
 * in turn and builds the binding only when all thirteen are present. The result is that callers
 * can use every field without null checks. A missing ID ends in a NullPointerException naming it,
 * and a view of an unexpected type ends in a ClassCastException.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPhoneVertify;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView imLogo;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvGetvertifycode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerfifyname;

  /**
   * Private, so every instance comes from bind with all fields already checked non-null. The
   * fields are final and never change after this point.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPassword,
      @NonNull EditText etPasswordConfirm, @NonNull EditText etPhone,
      @NonNull EditText etPhoneVertify, @NonNull EditText etUsername, @NonNull ImageView imLogo,
      @NonNull ImageButton imgBtnBack, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvGetvertifycode, @NonNull TextView tvLogin, @NonNull TextView tvRegister,
      @NonNull TextView tvTitle, @NonNull TextView tvVerfifyname) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etPhone = etPhone;
    this.etPhoneVertify = etPhoneVertify;
    this.etUsername = etUsername;
    this.imLogo = imLogo;
    this.imgBtnBack = imgBtnBack;
    this.titleBar = titleBar;
    this.tvGetvertifycode = tvGetvertifycode;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvTitle = tvTitle;
    this.tvVerfifyname = tvVerfifyname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root that bind expects,
    // while parent, when given, still shapes its layout params. Attaching is done by hand on the
    // next lines, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first missing
    // view. For example, with et_password and et_password_confirm present but et_phone absent, the
    // block exits with id set to R.id.et_phone, and the later views are never searched.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirm;
      EditText etPasswordConfirm = rootView.findViewById(id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_phone_vertify;
      EditText etPhoneVertify = rootView.findViewById(id);
      if (etPhoneVertify == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.im_logo;
      ImageView imLogo = rootView.findViewById(id);
      if (imLogo == null) {
        break missingId;
      }

      id = R.id.imgBtn_back;
      ImageButton imgBtnBack = rootView.findViewById(id);
      if (imgBtnBack == null) {
        break missingId;
      }

      // This finds a RelativeLayout under the root with this ID; the root itself is held
      // separately as rootView.
      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_getvertifycode;
      TextView tvGetvertifycode = rootView.findViewById(id);
      if (tvGetvertifycode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verfifyname;
      TextView tvVerfifyname = rootView.findViewById(id);
      if (tvVerfifyname == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all thirteen lookups succeed, so a root of
      // another type fails here rather than earlier.
      return new ActivityRegisterBinding((RelativeLayout) rootView, etPassword, etPasswordConfirm,
          etPhone, etPhoneVertify, etUsername, imLogo, imgBtnBack, titleBar, tvGetvertifycode,
          tvLogin, tvRegister, tvTitle, tvVerfifyname);
    }
    // Reached only through a break, so id is always a real resource ID that getResourceName can
    // turn into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
