/*
 * Wraps the login loading dialog layout, which has no ID-bound children, so the binding holds only
 * its root LinearLayout and bind does no lookups.
 */
package com.telrera.anywhere.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.douuokai.cc.R;

public final class DialogLoadingLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogLoadingLoginBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the new root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingLoginBinding bind(@NonNull View rootView) {
    // There is no lookup here to touch rootView, and casting null succeeds, so without this check
    // bind would return a binding whose getRoot is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogLoadingLoginBinding((LinearLayout) rootView);
  }
}
