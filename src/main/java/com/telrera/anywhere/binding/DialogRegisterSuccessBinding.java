/*
 * Wraps the dialog_register_success layout as a ViewBinding whose root is a LinearLayout holding
 * an ImageView and a TextView. Both inflate overloads end in bind, which looks up each child by ID
 * under the root. It builds an instance only once every lookup has succeeded, so callers can use
 * the public fields without null checks.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class DialogRegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView hintText;

  private DialogRegisterSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView successIcon, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.successIcon = successIcon;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build matching layout params, and
    // attaching is left to the next step. If attachToParent is true and parent is null, the call
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterSuccessBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing ID is reported.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, if iv_success exists but tv_texthint does not, the message names tv_texthint.
    missingId: {
      id = R.id.iv_success;
      ImageView successIcon = rootView.findViewById(id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.tv_texthint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      return new DialogRegisterSuccessBinding((LinearLayout) rootView, successIcon, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
