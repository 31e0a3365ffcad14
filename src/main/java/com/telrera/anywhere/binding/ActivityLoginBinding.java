/*
 * Holds typed references to the login screen's views. inflate loads R.layout.activity_login and
 * passes the new root to bind, which looks up eleven children by ID and hands them to the private
 * constructor, so every field is set once and is never null afterwards. Callers make one inflate
 * or bind call and then read the public final fields directly. getRoot returns the RelativeLayout
 * at the top of the layout. Two fields share the PasswordView type and differ only by the ID they
 * were found under, passwordView_password or passwordView_username.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;
import com.telrera.anywhere.widgets.PasswordView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns it typed as
   * RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbxRememberPassword;

  @NonNull
  public final ImageView imLogo;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final PasswordView passwordViewUsername;

  /**
   * rlTitlebar and titleBar are both RelativeLayouts but are found under separate IDs, rl_titlebar
   * and titleBar, so they refer to two distinct views.
   */
  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView titleText;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbxRememberPassword, @NonNull ImageView imLogo,
      @NonNull ImageButton backButton, @NonNull PasswordView passwordView,
      @NonNull PasswordView passwordViewUsername, @NonNull RelativeLayout rlTitlebar,
      @NonNull RelativeLayout titleBar, @NonNull TextView forgetPasswordText,
      @NonNull TextView loginText, @NonNull TextView registerText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cbxRememberPassword = cbxRememberPassword;
    this.imLogo = imLogo;
    this.backButton = backButton;
    this.passwordView = passwordView;
    this.passwordViewUsername = passwordViewUsername;
    this.rlTitlebar = rlTitlebar;
    this.titleBar = titleBar;
    this.forgetPasswordText = forgetPasswordText;
    this.loginText = loginText;
    this.registerText = registerText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container and the caller must add it somewhere, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because with attachToRoot true LayoutInflater would return the
    // parent instead of the new root and bind would search and cast the wrong view; passing parent
    // still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID tried last, so a break leaves the ID of the absent view for the
    // message below, and later lookups are skipped. Each cast throws ClassCastException instead if
    // an ID belongs to a view of another type.
    missingId: {
      id = R.id.cbx_remember_password;
      CheckBox cbxRememberPassword = rootView.findViewById(id);
      if (cbxRememberPassword == null) {
        break missingId;
      }

      id = R.id.im_logo;
      ImageView imLogo = rootView.findViewById(id);
      if (imLogo == null) {
        break missingId;
      }

      id = R.id.imgBtn_back;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.passwordView_password;
      PasswordView passwordView = rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.passwordView_username;
      PasswordView passwordViewUsername = rootView.findViewById(id);
      if (passwordViewUsername == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      RelativeLayout rlTitlebar = rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView forgetPasswordText = rootView.findViewById(id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root itself must be a RelativeLayout
      // or this cast throws ClassCastException.
      return new ActivityLoginBinding((RelativeLayout) rootView, cbxRememberPassword, imLogo,
          backButton, passwordView, passwordViewUsername, rlTitlebar, titleBar, forgetPasswordText,
          loginText, registerText, titleText);
    }
    // getResourceName turns the int ID back into its full resource name; for example, an absent
    // tv_login gives a message ending in id/tv_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
